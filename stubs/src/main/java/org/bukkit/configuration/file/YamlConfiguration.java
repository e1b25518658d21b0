// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends ConfigurationSection {
	//a missing file gives an empty configuration
	public static YamlConfiguration loadConfiguration(File file) {
		try {
			return loadConfiguration(new StringReader(Files.readString(file.toPath())));
		} catch (IOException e) {
			return new YamlConfiguration();
		}
	}

	@SuppressWarnings("unchecked")
	public static YamlConfiguration loadConfiguration(Reader reader) {
		YamlConfiguration config = new YamlConfiguration();
		// Malformed YAML throws here, while Bukkit logs it and returns an empty configuration.
		Object data = new Yaml().load(reader);
		if (data instanceof Map) {
			config.map.putAll((Map<String, Object>) data);
		}
		return config;
	}

	public YamlConfiguration options() {
		// Returns this, not a Bukkit options object.
		return this;
	}

	public void save(File file) throws IOException {
		file.getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		Files.writeString(file.toPath(), new Yaml(options).dump(map));
	}
}
