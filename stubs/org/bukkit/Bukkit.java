// Stand-in for the Bukkit server API: the static door to the running stand-in server.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public final class Bukkit {
	
	static Server server; // The running server, set when it starts.
	
	public static PluginManager getPluginManager() {
		return server.getPluginManager();
	}
}
