/*
 * Plugin entry point that stores its own instance for static access, prints a banner to the
 * console and registers HealCommand for the heal command. It then makes sure config.yml holds the
 * message and permission keys. If Message.1 exists, it writes the current values back and saves;
 * otherwise it writes English defaults. Its own onCommand serves only healrl, which reloads the
 * config from disk so later heal calls read the new values.
 */
package de.pelronex.main;

import de.pelronex.classes.HealCommand;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	/**
	 * Null until onEnable runs; every config read in HealCommand goes through this.
	 */
	private static Main plugin;
	@Override
	public void onEnable() {
		// This must be set before the executor is registered, because HealCommand reads the config
		// through getPlugin().
		plugin = this;
		Bukkit.getConsoleSender().sendMessage("§c§lHeal Plugin loaded!");
		Bukkit.getConsoleSender().sendMessage("§4,d88b.d88b,");
		Bukkit.getConsoleSender().sendMessage("§488888888888");
		Bukkit.getConsoleSender().sendMessage("§4`Y8888888Y'");
		Bukkit.getConsoleSender().sendMessage("§4  `Y888Y'");
		Bukkit.getConsoleSender().sendMessage("§4    `Y'");
		// Requires heal to be declared in the plugin descriptor, since getCommand returns null for
		// an undeclared command.
		getCommand("heal").setExecutor(new HealCommand());
		getServer().getPluginManager().registerEvents(this, this);
		FileConfiguration config = getPlugin().getConfig();
		// Only Message.1 decides between keeping and defaulting; if another key is missing, it is
		// read as null and set back as null, which removes it.
		if(config.contains("Message.1")) {
			String message1 = config.getString("Message.1");
			String message2 = config.getString("Message.2");
			String message3 = config.getString("Message.3");
			String message4 = config.getString("Message.4");
			String message5 = config.getString("Message.5");
			String message6 = config.getString("Message.6");
			String message7 = config.getString("Message.7");
			String message8 = config.getString("Message.8");
			String message9 = config.getString("Message.9");
			String perm1 = config.getString("Perm.1");
			String perm2 = config.getString("Perm.2");
			String perm3 = config.getString("Perm.3");
			String perm4 = config.getString("Perm.4");
			// Writing each value back and then saving rewrites config.yml with the same key
			// values, and keys not set here, such as Preset, are left as loaded.
			config.set("Message.1", message1);
			config.set("Message.2", message2);
			config.set("Message.3", message3);
			config.set("Message.4", message4);
			config.set("Message.5", message5);
			config.set("Message.6", message6);
			config.set("Message.7", message7);
			config.set("Message.8", message8);
			config.set("Message.9", message9);
			config.set("Perm.1", perm1);
			config.set("Perm.2", perm2);
			config.set("Perm.3", perm3);
			config.set("Perm.4", perm4);
			saveConfig();
		} else {
			// The defaults are written only when Message.1 is absent. The bracketed markers in
			// Message.2 and Message.3 must stay exactly as HealCommand replaces them.
			config.set("Preset", "En");
			config.set("Message.1", "§4§l< §c♥ §4§lHeal §c♥ §4§l> §aYou were healed!");
			config.set("Message.2", "§4§l< §c♥ §4§lHeal §c♥ §4§l> §aYou healed §6 [Target (Don't change)]§a!");
			config.set("Message.3", "§4§l< §c♥ §4§lHeal §c♥ §4§l> §aYou were healed from §6 [Player (Don't change)]");
			config.set("Message.4", "§4§l< §c♥ §4§lHeal §c♥ §4§l> §cYou have no rights to this!");
			config.set("Message.5", "§4§l< §c♥ §4§lHeal §c♥ §4§l> §cThe player is not online!");
			config.set("Message.6", "§4§l< §c♥ §4§lHeal §c♥ §4§l> §cPlease use §6 /heal <player>§c!");
			config.set("Message.7", "§4§l< §c♥ §4§lHeal §c♥ §4§l> §cYou have to be a player!");
			config.set("Message.8", "§4§l< §c♥ §4§lHeal §c♥ §4§l> §cYou have no rights to this!");
			config.set("Message.9", "§4§l< §c♥ §4§lHeal §c♥ §4§l> §aThe config has been reloaded!");
			// Perm.3 is checked on the target, not the healer; holding it suppresses the Message.3
			// notice.
			config.set("Perm.1", "heal.heal");
			config.set("Perm.2", "heal.heal.other");
			config.set("Perm.3", "heal.recive.bypass.message");
			config.set("Perm.4", "heal.rl");
			saveConfig();
		}
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Commands without their own executor reach this method, and heal has one, so healrl is
		// the only command expected here.
		if (cmd.getName().equalsIgnoreCase("healrl")) {
			FileConfiguration config = getPlugin().getConfig();
			String perm4 = config.getString("Perm.4");
			// Without Perm.4, or with any arguments, control falls through to return false.
			if(sender.hasPermission(perm4)) {
				if(args.length == 0) {
					String message9 = config.getString("Message.9");
					// The message is taken from the config before the reload, so a newly edited
					// Message.9 is first shown on the next reload.
					sender.sendMessage(message9);
					// Replaces the in-memory config with the file on disk, dropping any unsaved
					// in-memory changes.
					reloadConfig();
					return true;
				}
			}
		}
		// False makes Bukkit show the command's usage text from the plugin descriptor.
		return false;
	}
	
	public static Main getPlugin() {
		return plugin;
	}
}
