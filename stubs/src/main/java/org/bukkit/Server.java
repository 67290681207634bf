// Stand-in for a Minecraft server: loads the plug-in jar, then runs the lines of standard input (see README).
package org.bukkit;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	final Map<String, Player> players = new HashMap<>();
	final CommandSender console = new CommandSender(null, null);
	public final Map<String, Command> commands = new HashMap<>();

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File(args[0]), new File("plugins"));
		Scanner in = new Scanner(System.in);
		while(in.hasNextLine()) {
			server.run(in.nextLine());
		}
	}

	/** Loads and enables the plug-in in a jar or classes folder. */
	public Server(File jar, File plugins) throws Exception {
		Bukkit.server = this;
		ClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader());
		Map<String, Object> yml = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getConstructor().newInstance();
		plugin.server = this;
		plugin.dataFolder = new File(plugins, (String) yml.get("name"));
		for(Object name : ((Map<?, ?>) yml.get("commands")).keySet()) {
			commands.put((String) name, new Command((String) name, plugin));
		}
		plugin.onEnable();
	}

	public Server getPluginManager() {
		// The server stands in for its own plug-in manager, whereas Bukkit's getPluginManager
		// returns a separate PluginManager.
		return this;
	}

	/** Listeners are not kept, as this server fires no events. */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
	}

	public void run(String line) {
		String[] words = line.trim().split(" +");
		if(words[0].equals("join")) {
			players.put(words[1].toLowerCase(), new Player(words[1], Arrays.asList(words).subList(2, words.length)));
			return;
		}
		int at = words[0].endsWith(":") ? 1 : 0;
		CommandSender sender = at == 0 ? console : Bukkit.getPlayer(words[0].replace(":", ""));
		String label = words[at].replace("/", "");
		Command command = commands.get(label);
		if(sender == null || command == null) {
			System.out.println(line.isBlank() ? "" : "Unknown player or command: " + line);
		} else if(!command.executor.onCommand(sender, command, label, Arrays.copyOfRange(words, at + 1, words.length))) {
			// This stub always answers /label, where Bukkit sends the command's usage message.
			sender.sendMessage("/" + label);
		}
	}
}
