// Stand-in for Bukkit and a server, run from console lines.
package org.bukkit;

import java.io.*;
import java.lang.reflect.Method;
import java.util.*;
import java.util.logging.Logger;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.block.*;
import org.bukkit.event.inventory.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.*;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {
	static Logger logger = new Logger("Server", null) {
		public void info(String message) { System.out.println("[INFO] " + message); }
	};
	static Map<String, Player> players;
	static List<Listener> listeners;
	static JavaPlugin plugin;

	public static void main(String[] args) throws Exception {
		start(new File("."));
		new BufferedReader(new InputStreamReader(System.in)).lines().takeWhile(line -> !line.equals("stop")).forEach(Bukkit::console);
	}

	public static void start(File folder) throws Exception {
		players = new HashMap<>();
		listeners = new ArrayList<>();
		Map<String, Object> yml = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.description = new PluginDescriptionFile((String) yml.get("name"), "" + yml.get("version"), List.of((String) yml.get("author")));
		plugin.dataFolder = new File(folder, "plugins/" + yml.get("name"));
		plugin.onEnable();
	}

	public static void console(String line) {
		String[] a = line.trim().split(" +");
		try {
			Player p = players.get(a[1]);
			switch (a[0]) {
			case "join" -> {
				players.put(a[1], p = new Player(a[1], List.of(a).subList(2, a.length)));
				call(new PlayerJoinEvent(p, null));
			}
			case "click" -> {
				boolean[] cancelled = {false};
				call(new PlayerInteractEvent(p, Action.valueOf(a[2]), new Block(Material.valueOf(a[3])), cancelled));
				if (cancelled[0]) System.out.println("cancelled");
			}
			case "put" -> p.open.addItem(new ItemStack(Material.valueOf(a[2]), Integer.parseInt(a[3])));
			case "close" -> {
				if (p.open != null) call(new InventoryCloseEvent(p, p.open));
				p.open = null;
			}
			default -> {
				String label = a[1].substring(1);
				plugin.onCommand(players.get(a[0]), new Command(label), label, Arrays.copyOfRange(a, 2, a.length));
			}
			}
		} catch (Exception e) {
			System.out.println("Error: " + e);
		}
	}

	static void call(Object event) throws Exception {
		for (Listener listener : listeners)
			for (Method m : listener.getClass().getMethods())
				if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(event)) m.invoke(listener, event);
	}

	public static Bukkit getServer() { return new Bukkit(); }
	public Bukkit getPluginManager() { return this; }
	public Logger getLogger() { return logger; }
	public Player getPlayer(String name) { return players.get(name); }
	public Collection<Player> getOnlinePlayers() { return players.values(); }

	/**
	 * The owning plugin is ignored, unlike Bukkit, which ties listeners to it.
	 */
	public void registerEvents(Listener listener, JavaPlugin owner) { listeners.add(listener); }

	/**
	 * The owner is ignored here, whereas Bukkit keeps it as the inventory's holder.
	 */
	public static Inventory createInventory(Object owner, int size, String title) {
		return new Inventory(size, title);
	}
}
