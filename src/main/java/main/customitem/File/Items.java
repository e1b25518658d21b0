package main.customitem.File;

import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import main.customitem.Main;

import org.bukkit.configuration.file.YamlConfiguration;

public class Items {
	private static File file;
	private static YamlConfiguration config;

	//items.yml of the data folder, read on first use
	public static YamlConfiguration getConfig() {
		if (config == null) reloadConfig();
		return config;
	}

	//the jar's items.yml gives the defaults, so the first start writes the examples
	public static void reloadConfig() {
		file = new File(Main.get().getDataFolder(), "items.yml");
		config = YamlConfiguration.loadConfiguration(file);
		config.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(Main.get().getResource("items.yml"), StandardCharsets.UTF_8)));
	}

	public static void saveConfig() {
		Config.save(getConfig(), file);
	}
}
