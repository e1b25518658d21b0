// Stand-in for the Bukkit API.
package org.bukkit.command;

public class CommandSender {
	private final String name;

	public CommandSender(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		for (String line : message.split("\n")) {
			// Prints each line with the sender's name in brackets instead of delivering it.
			System.out.println("[" + name + "] " + line);
		}
	}
}
