// Stand-in for the Bukkit API: drops are printed.
package org.bukkit;

import org.bukkit.inventory.ItemStack;

public class World {
	public void dropItemNaturally(Location location, ItemStack item) {
		System.out.println("Dropped " + item.getAmount() + " " + item.getType() + " in the world");
	}
}
