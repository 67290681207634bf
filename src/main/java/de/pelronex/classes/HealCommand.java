/*
 * Handles the heal command by reading every message text and permission node from the plugin
 * config on each call, then healing either the sending player or one named online player. Healing
 * sets health to 20 and food level to 20, and each outcome, including refusals and bad input,
 * sends one configured message. It depends on Main.getPlugin() having been set in onEnable. It
 * always returns true, so Bukkit never prints the command's usage text.
 */
package de.pelronex.classes;

import de.pelronex.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class HealCommand implements CommandExecutor {
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
		// Reading the config on every call means values loaded by the healrl reload apply at once.
		FileConfiguration config = Main.getPlugin().getConfig();
		String message1 = config.getString("Message.1");
		String message2 = config.getString("Message.2");
		String message3 = config.getString("Message.3");
		String message4 = config.getString("Message.4");
		String message5 = config.getString("Message.5");
		String message6 = config.getString("Message.6");
		String message7 = config.getString("Message.7");
		String message8 = config.getString("Message.8");
		String perm1 = config.getString("Perm.1");
		String perm2 = config.getString("Perm.2");
		String perm3 = config.getString("Perm.3");

		
		
		if(sender instanceof Player) {
			Player p = (Player) sender;
			// Perm.1 gates both forms, so a player lacking it gets Message.8 even when holding
			// Perm.2.
			if(p.hasPermission(perm1)) {
				if(args.length == 0) {
					p.setHealth(20.0D);
					p.setFoodLevel(20);
					p.sendMessage(message1);
				} else if(args.length == 1) {
						// This is null when no online player matches the argument, which leads to
						// Message.5.
						Player t = Bukkit.getPlayer(args[0]);
						if(t != null) {
							if(p.hasPermission(perm2)) {
								t.setHealth(20D);
								t.setFoodLevel(20);
								// The markers must match exactly; for a target named Alex, "You
								// healed [Target (Don't change)]" becomes "You healed Alex", while
								// text without the marker is sent unchanged.
								message2 = message2.replace("[Target (Don't change)]", t.getName());
								message3 = message3.replace("[Player (Don't change)]", p.getName());
								p.sendMessage(message2);
								// The target is told only when it lacks Perm.3.
								if(!t.hasPermission(perm3)) {
									t.sendMessage(message3);
								}
							} else {
								p.sendMessage(message4);
							}
						} else {
							p.sendMessage(message5);
						}
				} else {
					// Two or more arguments fall here and get the usage hint in Message.6.
					p.sendMessage(message6);
				}
			} else {
				p.sendMessage(message8);
			}
		} else {
			sender.sendMessage(message7);
		}
		
		return true;
	}
}
