// Stand-in for the Bukkit API: a few materials.
package org.bukkit;

public enum Material {
	AIR, STONE, DIAMOND_SWORD, DIAMOND_HELMET, NETHERITE_SWORD, NETHERITE_HELMET;

	public static Material getMaterial(String name) {
		try {
			return valueOf(name);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
