// Stand-in for a Minecraft server: loads the plug-in jars named on its command line, then reads
// console lines until "stop" or end of input:
//   join NAME               a player joins
//   perm NAME PERMISSION    the player is granted the permission
//   NAME /COMMAND ARGS      the player types a command
//   anything else           a command typed at the console
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	private final File folder;
	private final PluginManager pluginManager = new PluginManager();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final Map<String, Command> commands = new HashMap<>();
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final CommandSender console = message -> System.out.println(message);

	/** The folder holds the plug-ins' data folders, under plugins/. */
	public Server(File folder) {
		this.folder = folder;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public void broadcastMessage(String message) {
		players.values().forEach(player -> player.sendMessage(message));
	}

	/** Loads a plug-in jar or classes folder: plugin.yml, then its main class, its commands and onEnable. */
	@SuppressWarnings("unchecked")
	public JavaPlugin load(File jar) throws Exception {
		ClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
		PluginDescriptionFile description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new PluginDescriptionFile(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getConstructor().newInstance();
		plugin.init(this, description, new File(folder, "plugins/" + description.getName()));
		description.getCommands().forEach((name, entries) -> {
			// Only usage and aliases are read; a permission entry is ignored, whereas Bukkit
			// refuses the command before onCommand.
			Command command = new Command((String) entries.get("usage"), plugin);
			commands.put(name, command);
			((List<String>) entries.getOrDefault("aliases", List.of())).forEach(alias -> commands.put(alias, command));
		});
		plugin.onEnable();
		plugins.add(plugin);
		return plugin;
	}

	public Player join(String name) {
		Player player = new Player(name, this);
		players.put(name, player);
		pluginManager.callEvent(new PlayerJoinEvent(player));
		return player;
	}

	/** Runs one console line. */
	public void type(String line) {
		String[] words = line.trim().split(" +");
		if (words[0].equals("join") && words.length == 2) {
			join(words[1]);
		} else if (words[0].equals("perm") && words.length == 3) {
			player(words[1]).permissions.add(words[2]);
		} else if (words.length > 1 && words[1].startsWith("/")) {
			dispatch(player(words[0]), words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
		} else {
			dispatch(console, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	private Player player(String name) {
		Player player = players.get(name);
		if (player == null) {
			throw new IllegalArgumentException(name + " is not online");
		}
		return player;
	}

	private void dispatch(CommandSender sender, String label, String[] args) {
		Command command = commands.get(label.toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command: " + label);
		} else {
			command.execute(sender, label, args);
		}
	}

	public void disable() {
		plugins.forEach(JavaPlugin::onDisable);
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."));
		for (String jar : args) {
			server.load(new File(jar));
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			try {
				if (!line.isBlank()) {
					server.type(line);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		server.disable();
	}
}
