// Stand-in for the Bukkit API: the console or a player; what it is told is printed.
package org.bukkit.command;

import java.util.List;

public class CommandSender {
	protected final String name;
	private final List<String> permissions;

	/** The console has no name, and null permissions: all of them. */
	public CommandSender(String name, List<String> permissions) {
		this.name = name;
		this.permissions = permissions;
	}

	public boolean hasPermission(String permission) {
		return permissions == null || permissions.contains(permission);
	}

	public void sendMessage(String message) {
		System.out.println(name == null ? message : "[" + name + "] " + message);
	}
}
