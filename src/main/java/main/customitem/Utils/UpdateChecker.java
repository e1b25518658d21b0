/*
 * Fetches the first line found at update_url plus the resource id on a background task and hands
 * it, trimmed, to a consumer. A read error or an empty response is logged as a warning instead,
 * and the consumer is not called.
 */
package main.customitem.Utils;

import java.io.IOException;
import java.net.URL;
import java.util.NoSuchElementException;
import java.util.Scanner;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import org.bukkit.plugin.java.JavaPlugin;

public class UpdateChecker {
	private final JavaPlugin plugin;
	private final int resourceId;

	public UpdateChecker(JavaPlugin plugin, int resourceId) {
		this.plugin = plugin;
		this.resourceId = resourceId;
	}

	//hand the first line at update_url + resource id to the consumer, read off the server thread
	public void getVersion(Consumer<String> consumer) {
		String url = plugin.getConfig().getString("update_url") + resourceId;
		CompletableFuture.runAsync(() -> {
			String version;
			try (Scanner scanner = new Scanner(new URL(url).openStream())) {
				version = scanner.nextLine().trim();
			} catch (IOException | NoSuchElementException e) {
				plugin.getLogger().warning("Cannot look for updates: " + e);
				return;
			}
			// Runs on the background task's thread, not the caller's.
			consumer.accept(version);
		});
	}
}
