// Stand-in for the Bukkit API: a command from plugin.yml, run by its plug-in until an executor is set.
package org.bukkit.command;

public class Command {
	private final String name;
	public CommandExecutor executor;

	public Command(String name, CommandExecutor plugin) {
		this.name = name;
		executor = plugin;
	}

	public String getName() {
		return name;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}
}
