// Stand-in for the Bukkit API: a joined player; its health and food level are printed when set.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
	public Player(String name, List<String> permissions) {
		super(name, permissions);
	}

	public String getName() {
		return name;
	}

	public void setHealth(double health) {
		sendMessage("health " + health);
	}

	public void setFoodLevel(int foodLevel) {
		sendMessage("food " + foodLevel);
	}
}
