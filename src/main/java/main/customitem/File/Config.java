package main.customitem.File;

import java.io.File;
import java.io.IOException;

import main.customitem.Main;

import org.bukkit.configuration.file.YamlConfiguration;

public class Config {
	private static File file;
	private static YamlConfiguration config;

	//load config.yml from the data folder
	public static void setup() {
		file = new File(Main.get().getDataFolder(), "config.yml");
		config = YamlConfiguration.loadConfiguration(file);
	}

	public static YamlConfiguration get() {
		return config;
	}

	public static void save() {
		save(config, file);
	}

	public static void reload() {
		setup();
	}

	//write a file of the data folder, logging when it can't
	public static void save(YamlConfiguration yaml, File file) {
		try {
			yaml.save(file);
		} catch (IOException e) {
			Main.get().getLogger().warning("Could not save " + file.getName() + ": " + e);
		}
	}
}
