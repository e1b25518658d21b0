// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player extends CommandSender {
	private final PlayerInventory inventory = new PlayerInventory();
	private final World world;
	private final Set<String> operators;

	public Player(String name, World world, Set<String> operators) {
		super(name);
		this.world = world;
		this.operators = operators;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		// Always slot 0, not the selected hotbar slot.
		ItemStack hand = inventory.getContents()[0];
		return hand == null ? new ItemStack(Material.AIR, 0) : hand;
	}

	public boolean hasPermission(String permission) {
		// Ignores the permission name: only operators pass.
		return operators.contains(getName());
	}

	public void updateInventory() {
	}

	public World getWorld() {
		return world;
	}

	public Location getLocation() {
		return new Location();
	}
}
