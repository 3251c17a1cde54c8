// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.plugin.PluginDescriptionFile;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
	public PluginDescriptionFile description;
	public File dataFolder;
	Map<String, Object> config;

	public void onEnable() {}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }

	public PluginDescriptionFile getDescription() { return description; }
	public File getDataFolder() { return dataFolder; }

	Path file() {
		return new File(dataFolder, "config.yml").toPath();
	}

	public ConfigurationSection getConfig() {
		if (config == null) reloadConfig();
		return new ConfigurationSection(config);
	}

	/**
	 * Reads only config.yml from the data folder, without the jar's default config that Bukkit
	 * attaches as defaults.
	 */
	public void reloadConfig() {
		try {
			config = new Yaml().load(Files.readString(file()));
		} catch (IOException e) {
			config = null;
		}
		if (config == null) config = new LinkedHashMap<>();
	}

	public void saveConfig() {
		getConfig();
		dataFolder.mkdirs();
		try {
			Files.writeString(file(), new Yaml().dump(config));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
