// Stand-in for the metrics client: logs the report it would send.
package com.vellevo.enderchest;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public record Metrics(JavaPlugin plugin) {
	public boolean start() {
		Bukkit.getServer().getLogger().info("Metrics report: " + plugin.getDescription().getName() + " " + plugin.getDescription().getVersion());
		return true;
	}
}
