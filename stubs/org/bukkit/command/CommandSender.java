// Stand-in for the Bukkit server API: the console or a player; what is sent to it is printed as [NAME] message.
package org.bukkit.command;

import java.io.PrintStream;
import java.util.HashSet;
import java.util.Set;

public class CommandSender {
	
	private final String name;
	private final PrintStream out;
	public boolean op; // An operator has every permission.
	public final Set<String> permissions = new HashSet<String>(); // Permissions given to this sender.
	
	public CommandSender(String name, boolean op, PrintStream out) {
		this.name = name;
		this.op = op;
		this.out = out;
	}
	
	public boolean isOp() {
		return op;
	}
	
	public boolean hasPermission(String permission) {
		return op || permissions.contains(permission);
	}
	
	public void sendMessage(String message) {
		out.println("[" + name + "] " + message);
	}
}
