/*
 * Keeps itemsinhand.yml of the data folder as one shared static configuration, read on first use,
 * saved through Config.save, with no defaults.
 */
package main.customitem.File;

import java.io.File;

import main.customitem.Main;

import org.bukkit.configuration.file.YamlConfiguration;

public class ItemsInHand {
	private static File file;
	private static YamlConfiguration config;

	//itemsinhand.yml of the data folder, read on first use
	public static YamlConfiguration getConfig() {
		if (config == null) reloadConfig();
		return config;
	}

	public static void reloadConfig() {
		file = new File(Main.get().getDataFolder(), "itemsinhand.yml");
		config = YamlConfiguration.loadConfiguration(file);
	}

	public static void saveConfig() {
		// getConfig goes first, which sets file when nothing was read yet.
		Config.save(getConfig(), file);
	}
}
