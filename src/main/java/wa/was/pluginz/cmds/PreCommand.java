package wa.was.pluginz.cmds;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class PreCommand implements Listener {
	
	private static JavaPlugin plugin; // The plugin instance.
	
	// ArrayList(s).
	public static ArrayList<String> cmdTags = new ArrayList<String>(); // Storing our disabled commands.
	public static ArrayList<String> plugTags = new ArrayList<String>(); // Storing commands to be recognised as "/pl".
	
	
		// Class Constructor //
	
	
	
	
	public PreCommand(JavaPlugin plug) {
		plugin = plug; // Store the plugin instance.
		
		if (plugin.getConfig().isSet("blocked-commands") && plugin.getConfig().getStringList("blocked-commands").size() > 0) {
			// Checks if `blocked-commands` is set and contains at least one entry.
			
			// calls all of the commands inside the `blocked-commands` config and adds it to the `cmdTags` arraylist.
			for (String cmd : plugin.getConfig().getStringList("blocked-commands")) {
				cmdTags.add("/" + cmd.toLowerCase());
			}
		}
		if (plugin.getConfig().isSet("plugin-commands") && plugin.getConfig().getStringList("plugin-commands").size() > 0) {
			// Checks if `plugin-commands` is set and contains at least one entry.
			
			// calls all of the commands inside the `plugin-commands` config and adds it to the `plugTags` arraylist.
			for (String cmd : plugin.getConfig().getStringList("plugin-commands")) {
				plugTags.add("/" + cmd);
			}
		}
		
	}
	
	
	
	
		// Listeners //
	
	
	

	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPreCommands(PlayerCommandPreprocessEvent e) {
		
		String[] args = e.getMessage().split(" "); // converting the message into a string[]
		Player player = e.getPlayer(); // getting the player who has sent the message.
		if (!player.isOp() || !player.hasPermission("pluginz.allow")) { // only players who are OP and have the permission skip these checks.
			if (plugTags.contains(args[0].toLowerCase())) { // checks if the argument is within the customised tags.
				e.setCancelled(true); // cancel the real command and send our own list instead.
				
				// retrieving the data from the config.
				List<String> pluginz = plugin.getConfig().getStringList("pluginz");
				StringBuilder response = new StringBuilder();
				response.append("Plugins (" + pluginz.size() + "): ");
				
				// building visuals.
				for (int i = 0; i < pluginz.size(); ++i) {
					String name = pluginz.get(i);
					if (name.substring(0, 1).equals("-")) { // if the plugin is disabled, make it in another color.
						response.append(ChatColor.GRAY + name.substring(1, name.length()) + ChatColor.RESET);
					} else { // the plugin is enabled, color it green.
						response.append(ChatColor.GREEN + name + ChatColor.RESET);
					}
					if (i + 1 != pluginz.size()) { // checks if that plugin is not the last plugin to be in the list, if not, add a comma.
						response.append(", ");
					}
				}
				
				// sending the final build of our list.
				player.sendMessage(response.toString());
			} else if (cmdTags.contains(args[0].toLowerCase())) { // checks if the command is disabled via this plugin's config.
				e.setCancelled(true); // if so, cancel it and tell the player they don't have permission.
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("local.no-permission")));
			}
		}
	}
}
