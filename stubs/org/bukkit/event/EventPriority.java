// Stand-in for the Bukkit server API: the one listener priority the plug-in uses.
package org.bukkit.event;

public enum EventPriority {
	HIGHEST
}
