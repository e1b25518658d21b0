// Stand-in for the Bukkit API: slot 0 is the hand.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.Material;

public class PlayerInventory {
	private final ItemStack[] contents = new ItemStack[36];
	private final ItemStack[] armor = new ItemStack[4];

	public ItemStack[] getContents() {
		return contents.clone();
	}

	//empty slots are air, as on a server
	public ItemStack[] getArmorContents() {
		ItemStack[] copy = armor.clone();
		Arrays.setAll(copy, i -> copy[i] == null ? new ItemStack(Material.AIR, 0) : copy[i]);
		return copy;
	}

	public void setHelmet(ItemStack helmet) {
		armor[3] = helmet;
	}

	//puts each stack into the first empty slot and returns those that did not fit
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int i = 0; i < items.length; i++) {
			int slot = Arrays.asList(contents).indexOf(null);
			if (slot < 0) {
				left.put(i, items[i]);
			} else {
				contents[slot] = items[i];
			}
		}
		return left;
	}
}
