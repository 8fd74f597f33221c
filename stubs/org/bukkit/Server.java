// Stand-in for a Bukkit server, not the real one: loads the plug-in that plugin.yml names, then runs typed lines (README).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileDescriptor;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final Map<String, Player> players = new HashMap<String, Player>();
	private final PrintStream out;
	private final CommandSender console;
	
	@SuppressWarnings("unchecked")
	public Server(File pluginsFolder, PrintStream out) throws ReflectiveOperationException {
		this.out = out;
		console = new CommandSender("CONSOLE", true, out);
		Bukkit.server = this;
		
		Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		Map<String, Map<String, String>> cmds = (Map<String, Map<String, String>>) yml.get("commands");
		// Only each command's name and usage are read here. Unlike Bukkit, no aliases are
		// registered and no permission from plugin.yml is checked before the executor runs.
		for (String name : cmds.keySet()) {
			commands.put(name, new PluginCommand(name, cmds.get(name).get("usage")));
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(pluginsFolder, (String) yml.get("name")));
		pluginManager.enablePlugin((String) yml.get("name"), plugin);
	}
	
	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%n");
		Server server = new Server(new File("plugins"), new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			server.type(line);
		}
	}
	
	public PluginManager getPluginManager() {
		return pluginManager;
	}
	
	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}
	
	public Player getPlayer(String name) { // Created on first use.
		return players.computeIfAbsent(name, n -> new Player(n, out));
	}
	
	public void type(String line) throws ReflectiveOperationException {
		int colon = line.indexOf(": /");
		if (line.startsWith("op ")) {
			getPlayer(line.substring(3).trim()).op = true;
		} else if (colon > 0) {
			Player player = getPlayer(line.substring(0, colon));
			PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, line.substring(colon + 2));
			pluginManager.callEvent(event); // The listeners first, then the command if none cancelled it.
			if (!event.isCancelled()) {
				dispatch(player, line.substring(colon + 3));
			}
		} else {
			dispatch(console, line);
		}
	}
	
	private void dispatch(CommandSender sender, String text) {
		String[] words = text.trim().split(" +");
		PluginCommand cmd = commands.get(words[0].toLowerCase());
		if (cmd == null) {
			sender.sendMessage("Unknown command.");
		} else if (!cmd.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length))) {
			sender.sendMessage(cmd.getUsage().replace("<command>", words[0]));
		}
	}
}
