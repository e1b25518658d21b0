package main.customitem;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.io.TempDir;

//starts the stand-in server on a temporary folder with the built plug-in jar and reads what it prints
abstract class ServerTest {
	@TempDir
	File folder;
	File data;
	Server server;
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	private final PrintStream console = System.out;

	//update_url points at version.txt, which holds the given version or is missing
	void start(String version) throws Exception {
		data = new File(folder, "plugins/CostomItem");
		data.mkdirs();
		Files.copy(Path.of("target/CustomItem.jar"), folder.toPath().resolve("plugins/CustomItem.jar"));
		File versionFile = new File(folder, "version.txt");
		if (version != null) Files.writeString(versionFile.toPath(), version);
		Files.writeString(data.toPath().resolve("config.yml"), "update_url: " + versionFile.toURI() + "?resource=");
		System.setOut(new PrintStream(output, true, StandardCharsets.UTF_8));
		server = new Server(folder);
	}

	//runs console lines and gives what they printed
	String run(String... lines) {
		output.reset();
		for (String line : lines) server.run(line);
		return output.toString(StandardCharsets.UTF_8);
	}

	//waits five seconds at most for the text to be printed
	String await(String text) throws InterruptedException {
		for (int i = 0; i < 50 && !output.toString(StandardCharsets.UTF_8).contains(text); i++) Thread.sleep(100);
		return output.toString(StandardCharsets.UTF_8);
	}

	YamlConfiguration yaml(String name) {
		return YamlConfiguration.loadConfiguration(new File(data, name));
	}

	//sets each path to the value after it in a file of the data folder
	void edit(String name, Object... pathsAndValues) throws IOException {
		YamlConfiguration yaml = yaml(name);
		for (int i = 0; i < pathsAndValues.length; i += 2) yaml.set((String) pathsAndValues[i], pathsAndValues[i + 1]);
		yaml.save(new File(data, name));
	}

	@AfterEach
	void restore() {
		System.setOut(console);
	}
}
