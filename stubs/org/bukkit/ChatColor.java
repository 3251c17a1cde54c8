// Stand-in for Bukkit's ChatColor; the console shows no colour.
package org.bukkit;

public enum ChatColor {
	AQUA, GOLD, GREEN, RED;

	public String toString() { return ""; }
}
