// Stand-in for the Bukkit server API: a player, created on first use and not an operator.
package org.bukkit.entity;

import java.io.PrintStream;

import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
	
	public Player(String name, PrintStream out) {
		super(name, false, out);
	}
}
