// Stand-in for the Bukkit API: a few enchantments.
package org.bukkit.enchantments;

import java.util.HashMap;
import java.util.Map;

public class Enchantment {
	private static final Map<String, Enchantment> BY_NAME = new HashMap<>();

	static {
		// Only these four names resolve; getByName gives null for any other Bukkit enchantment.
		for (String entry : new String[] { "unbreaking DURABILITY", "fire_aspect FIRE_ASPECT", "mending MENDING", "thorns THORNS" }) {
			String[] parts = entry.split(" ");
			BY_NAME.put(parts[1], new Enchantment(parts[0], parts[1]));
		}
	}

	private final String text;

	private Enchantment(String key, String name) {
		text = "Enchantment[minecraft:" + key + ", " + name + "]";
	}

	public static Enchantment getByName(String name) {
		return BY_NAME.get(name);
	}

	@Override
	public String toString() {
		return text;
	}
}
