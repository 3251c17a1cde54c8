// Stand-in for Bukkit's ConfigurationSection over a YAML map.
package org.bukkit.configuration;

import java.util.*;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class ConfigurationSection {
	final Map<String, Object> map;

	public ConfigurationSection(Map<String, Object> map) {
		this.map = map;
	}

	Object get(String path) {
		Object o = map;
		for (String key : path.split("\\."))
			if (!key.isEmpty()) o = o instanceof Map<?, ?> m ? m.get(key) : null;
		return o;
	}

	public void set(String path, Object value) {
		String[] keys = path.split("\\.", 2);
		if (keys.length > 1) (get(keys[0]) instanceof Map m ? new ConfigurationSection(m) : createSection(keys[0])).set(keys[1], value);
		else map.put(path, value instanceof ItemStack i ? new TreeMap<>(Map.of("type", i.getType().name(), "amount", i.getAmount())) : value);
	}

	public ConfigurationSection createSection(String path) {
		Map<String, Object> m = new LinkedHashMap<>();
		set(path, m);
		return new ConfigurationSection(m);
	}

	public boolean contains(String path) { return get(path) != null; }
	/**
	 * The deep flag is ignored and only top-level keys come back, whereas Bukkit with deep true
	 * also lists nested paths.
	 */
	public Set<String> getKeys(boolean deep) { return map.keySet(); }
	public int getInt(String path) { return get(path) instanceof Integer i ? i : 0; }
	public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }

	public ConfigurationSection getConfigurationSection(String path) {
		return get(path) instanceof Map m ? new ConfigurationSection(m) : null;
	}

	public ItemStack getItemStack(String path) {
		return get(path) instanceof Map<?, ?> m && m.get("type") instanceof String type ? new ItemStack(Material.valueOf(type), (Integer) m.get("amount")) : null;
	}
}
