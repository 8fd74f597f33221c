package wa.was.pluginz.cmds;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

import wa.was.pluginz.Pluginz;

public class Commands implements CommandExecutor {
	
	private static JavaPlugin plugin; // The plugin instance.
	
	
		// Class Constructor //
	
	
	
	
	public Commands(JavaPlugin plug) {
		plugin = plug; // Store the plugin instance.
	}
	
	
	
		// Commands //
	

	
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String tag, String[] args) {
		
		if (cmd.getName().equalsIgnoreCase("pluginz") && sender.isOp() || sender.hasPermission("pluginz.mod")) {
			
			// If the player has enough args in execution, we can then determine which command they'd like to use.
			if (args.length >= 1) {
				switch(args[0]) {
				
				case "add":
					
					// Make sure a plugin name was given.
					if (args.length > 1 && args[1] != null) {
						List<String> pluginz = plugin.getConfig().getStringList("pluginz"); // storing the list in a local variable.
						if (pluginz.contains(args[1].toLowerCase()) || pluginz.contains(args[1])) { // Checks if the plugin exists.
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("local.plugin-exists").replace("{NAME}", args[1])));
							return true;
						}
						// Adding the plugin to the local list and setting it back to the config file.
						pluginz.add(args[1]);
						plugin.getConfig().set("pluginz", pluginz);
						plugin.saveConfig(); // saving the config
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("local.plugin-added").replace("{NAME}", args[1])));
					} else { // The plugin is not defined.
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("local.invalid-plugin")));
						return false;
					}
					break;
				
				case "remove":
					// Make sure a plugin name was given.
					if (args.length > 1 && args[1] != null) {
						List<String> pluginz = plugin.getConfig().getStringList("pluginz"); // storing the list in a local variable.
						if (!pluginz.contains(args[1])) { // Checks if the plugin is in the list.
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("local.plugin-does-not-exists").replace("{NAME}", args[1])));
							return true;
						}
						// remove the plugin from the list and set it.
						pluginz.remove(args[1]);
						plugin.getConfig().set("pluginz", pluginz);
						plugin.saveConfig();
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("local.plugin-removed").replace("{NAME}", args[1])));
					} else { // A plugin isn't defined
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("local.invalid-plugin")));
						return false;
					}
					break;
				
				case "addcmd":
					// Make sure a command name was given.
					if (args.length > 1 && args[1] != null) {
						List<String> cmds = plugin.getConfig().getStringList("blocked-commands"); // storing the list in a local variable.
						if (cmds.contains(args[1].toLowerCase()) || cmds.contains(args[1])) { // Checks if the command exists.
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("local.cmd-exists").replace("{NAME}", args[1])));
							return true;
						}
						// Adding the command to the local list and setting it back to the config file.
						cmds.add(args[1]);
						PreCommand.cmdTags.add("/" + args[1].toLowerCase()); // blocking it now, as the listener compares lower case.
						plugin.getConfig().set("blocked-commands", cmds);
						plugin.saveConfig(); // saving the config
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("local.cmd-added").replace("{NAME}", args[1])));
					} else { // The command is not defined.
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("local.cmd-invalid")));
						return false;
					}
					break;
				
				case "removecmd":
					// Make sure a command name was given.
					if (args.length > 1 && args[1] != null) {
						List<String> cmds = plugin.getConfig().getStringList("blocked-commands"); // storing the list in a local variable.
						if (!cmds.contains(args[1])) { // Checks if the command is in the list.
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("local.cmd-does-not-exist").replace("{NAME}", args[1])));
							return true;
						}
						// remove the command from the list and set it.
						cmds.remove(args[1]);
						PreCommand.cmdTags.remove("/" + args[1].toLowerCase()); // unblocking it now.
						plugin.getConfig().set("blocked-commands", cmds);
						plugin.saveConfig();
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("local.cmd-removed").replace("{NAME}", args[1])));
					} else { // A command isn't defined
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("local.cmd-invalid")));
						return false;
					}
					break;
					
				case "listcmd":
					
					List<String> cmds = plugin.getConfig().getStringList("blocked-commands");
					StringBuilder cmdsList = new StringBuilder();
					cmdsList.append("&2" + plugin.getConfig().getString("local.cmds-prefix") + " (&r" + cmds.size() + "&2)&r: ");
					int cur2 = 1;
					
					for (String block : cmds) {
						cmdsList.append(block);
						if (cur2 != cmds.size()) {
							cmdsList.append("&7,&r ");
						}
						++cur2;
					}
					
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', cmdsList.toString()));
					break;
				
				case "list":
					
					List<String> pluginz = plugin.getConfig().getStringList("pluginz");
					StringBuilder response = new StringBuilder();
					response.append("&2" + plugin.getConfig().getString("local.plugin-prefix") + " (&r" + pluginz.size() + "&2)&r: ");
					int cur = 1;
					
					for (String block : pluginz) {
						response.append(block);
						if (cur != pluginz.size()) {
							response.append("&7,&r ");
						}
						++cur;
					}
					
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', response.toString()));
					break;
					
				case "reload":
					// reloads the config and outputs a message to the sender.
					Pluginz.reloadConfiguration();
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("local.plugin-reloaded")));
				}
			} else { // No arguments were given
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("local.not-enough-args")));
				return false;
			}
		}
		else { // The sender lacks permission
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("local.no-permission")));
			return true;
		}
		return true;
	}
	
}
