// Stand-in for the Bukkit API: answers from the stand-in server.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Bukkit {
	static Server server;

	public static Player getPlayer(String name) {
		return server.players.get(name.toLowerCase());
	}

	public static CommandSender getConsoleSender() {
		return server.console;
	}
}
