// Stand-in for the Bukkit server API: a plug-in's main class, its data folder and its config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
	
	private Server server;
	private File dataFolder;
	private FileConfiguration config;
	
	public void init(Server server, File dataFolder) { // Called by the server that loads the plug-in.
		this.server = server;
		this.dataFolder = dataFolder;
	}
	
	public void onEnable() {
	}
	
	public Server getServer() {
		return server;
	}
	
	public PluginCommand getCommand(String name) {
		return server.getCommand(name);
	}
	
	public File getDataFolder() {
		return dataFolder;
	}
	
	public Logger getLogger() {
		return Logger.getLogger(dataFolder.getName());
	}
	
	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig(); // Read on first use.
		}
		return config;
	}
	
	public void reloadConfig() {
		try {
			// Unlike Bukkit, no defaults from the jar's config.yml are attached, so a key missing
			// from the file reads as null.
			config = FileConfiguration.load(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
	
	public void saveConfig() {
		try {
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
	
	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		try {
			if (!file.exists()) {
				Files.copy(getClass().getResourceAsStream("/config.yml"), file.toPath()); // The jar's default.
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
