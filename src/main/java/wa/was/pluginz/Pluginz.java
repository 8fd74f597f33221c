package wa.was.pluginz;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

import wa.was.pluginz.cmds.Commands;
import wa.was.pluginz.cmds.PreCommand;

public class Pluginz extends JavaPlugin {
	
	private static JavaPlugin plugin;	// The plugin instance, used by the static reload.
	
	public void onEnable() {
		plugin = this; // Store the running instance.
		createConfig();
		
		getServer().getPluginManager().registerEvents(new PreCommand(this), this); // registers the events in the `PreCommand` class.
		
		getCommand("pluginz").setExecutor(new Commands(this));
		
	}
	
	
	
	private void createConfig() { // Making sure the data folder and config file exist.
		try {
			if (!getDataFolder().exists()) {
				getDataFolder().mkdirs();
			}
			File file = new File(getDataFolder(), "config.yml");
			if (!file.exists()) {
				getLogger().info("Config.yml not found, creating it for you!");
				saveDefaultConfig();
			} else {
				getLogger().info("Config.yml found, loading!");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
				// RELOADING //
	
	
	
	
	public static final void reloadConfiguration() {
		Bukkit.getPluginManager().getPlugin("Pluginz").reloadConfig(); // Reloads the config file.
		
		// Drop the cached tags so removed entries don't stay active.
		PreCommand.cmdTags.clear();
		PreCommand.plugTags.clear();
		
		if (plugin.getConfig().isSet("blocked-commands") && plugin.getConfig().getStringList("blocked-commands").size() > 0) {
			// Checks if `blocked-commands` is set and contains at least one entry.
			
			// calls all of the commands inside the `blocked-commands` config and adds it to the `cmdTags` arraylist.
			for (String cmd : plugin.getConfig().getStringList("blocked-commands")) {
				PreCommand.cmdTags.add("/" + cmd.toLowerCase());
			}
		}
		if (plugin.getConfig().isSet("plugin-commands") && plugin.getConfig().getStringList("plugin-commands").size() > 0) {
			// Checks if `plugin-commands` is set and contains at least one entry.
			
			// calls all of the commands inside the `plugin-commands` config and adds it to the `plugTags` arraylist.
			for (String cmd : plugin.getConfig().getStringList("plugin-commands")) {
				PreCommand.plugTags.add("/" + cmd);
			}
		}
	}
	
}
