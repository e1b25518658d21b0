// Stand-in for the Bukkit API's Server and a Minecraft server run from the console.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final List<Listener> listeners = new ArrayList<>();
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final Set<String> operators = new HashSet<>();
	private final World world = new World();
	private final CommandSender console = new CommandSender("console");

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			if (!line.isBlank()) server.run(line);
		}
		for (JavaPlugin plugin : server.plugins) {
			plugin.onDisable();
		}
	}

	public Server(File folder) throws Exception {
		Bukkit.server = this;
		File pluginFolder = new File(folder, "plugins");
		pluginFolder.mkdirs();
		File[] jars = pluginFolder.listFiles((dir, name) -> name.endsWith(".jar"));
		for (File jar : jars) {
			URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, getClass().getClassLoader());
			PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
			JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getConstructor().newInstance();
			plugin.init(this, description, new File(pluginFolder, description.getName()));
			plugins.add(plugin);
			System.out.println("Enabling " + description.getName() + " v" + description.getVersion());
			plugin.onEnable();
		}
	}

	//runs one console line: join NAME, op NAME, tab SENDER LINE or SENDER LINE
	public void run(String line) {
		String[] words = line.split(" ", 2);
		try {
			if (words[0].equals("join")) {
				// A repeated join reuses the same Player and inventory and fires the join handlers
				// again with no quit in between, which a real server never does.
				Player player = players.computeIfAbsent(words[1], name -> new Player(name, world, operators));
				System.out.println(words[1] + " joined the game");
				for (Listener listener : listeners) {
					for (Method method : listener.getClass().getMethods()) {
						// Handlers run by reflection in registration order; priority and
						// ignoreCancelled are not used, unlike Bukkit.
						if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == PlayerJoinEvent.class) {
							method.invoke(listener, new PlayerJoinEvent(player));
						}
					}
				}
			} else if (words[0].equals("op")) {
				operators.add(words[1]);
			} else if (words[0].equals("tab")) {
				dispatch(words[1].split(" ", 2), true);
			} else {
				dispatch(words, false);
			}
		} catch (Exception e) {
			System.out.println("Error in '" + line + "': " + (e.getCause() == null ? e : e.getCause()));
		}
	}

	private void dispatch(String[] words, boolean tab) {
		CommandSender sender = words[0].equals("console") ? console : players.get(words[0]);
		String[] line = words[1].split(" ", -1);
		String[] args = Arrays.copyOfRange(line, 1, line.length);
		Command command = null;
		for (JavaPlugin plugin : plugins) {
			command = command == null ? plugin.getCommand(line[0]) : command;
		}
		if (tab) {
			System.out.println(((TabCompleter) command.getExecutor()).onTabComplete(sender, command, line[0], args));
		} else {
			// The boolean result is dropped, so false shows no usage text, where Bukkit prints the
			// usage plugin.yml gives.
			command.getExecutor().onCommand(sender, command, line[0], args);
		}
	}

	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	public Player getPlayer(String name) {
		return players.get(name);
	}

	public Server getPluginManager() {
		return this;
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}
}
