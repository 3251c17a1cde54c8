/*
 * Runs the plugin lifecycle and the /ec command for per-player virtual ender chests. The public
 * map inv holds one inventory per online player. The join listener fills it, the interact listener
 * and the command open entries from it, and the close listener writes them back to the config. Row
 * counts for three permission tiers are read from the config into fields the join listener uses,
 * so they must be loaded before any inventory is built.
 */
package com.vellevo.enderchest;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.java.JavaPlugin;

public class EnderChest extends JavaPlugin implements Listener{
    /**
     * Keyed by the Player object, not the UUID; an entry exists only after the join handler has
     * run for that player.
     */
    public HashMap<Player, Inventory> inv = new HashMap<Player, Inventory>();
    /**
     * Rows per tier; each row is 9 slots, so 3 rows give a 27-slot chest.
     */
    int defaultRows, donator, admin;
    
	@Override
	public void onEnable(){
	    // Defaults are written only when the data folder does not exist yet; later runs keep
	    // whatever values are in the config.
	    if(!getDataFolder().exists()){
	        saveConfig();
	        getConfig().createSection("settings");
	        getConfig().createSection("settings.rows");
	        getConfig().createSection("settings.rows.default");
	        getConfig().createSection("settings.rows.donator");
	        getConfig().createSection("settings.rows.admin");
	        getConfig().createSection("settings.send-stats");
	        getConfig().set("settings.rows.default", 3);
	        getConfig().set("settings.rows.donator", 5);
	        getConfig().set("settings.rows.admin", 6);
	        getConfig().set("settings.send-stats", true);
	    }
	    saveConfig();
	    reloadConfig();
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
		Bukkit.getServer().getPluginManager().registerEvents(new OpenEnderChest(this), this);
        Bukkit.getServer().getPluginManager().registerEvents(new LoginEvent(this), this);
		if(getConfig().getBoolean("settings.send-stats")){
		    try {
		        new Metrics(this).start();
		        Bukkit.getServer().getLogger().info("Plugin Metrics started!");
		      } catch (Exception e) {
		          Bukkit.getServer().getLogger().info("Failed to connect to plugin metrics!");
		      }
		}
		defaultRows = getConfig().getInt("settings.rows.default");
		donator = getConfig().getInt("settings.rows.donator");
		admin = getConfig().getInt("settings.rows.admin");
		// Runs after the row fields are set, so players already online when the plugin is enabled
		// get inventories of the configured size; the join message is null because only the
		// event's player is read.
		for(Player p : Bukkit.getServer().getOnlinePlayers()){
		    new LoginEvent(this).onJoin(new PlayerJoinEvent(p, null));
		}
	}
	
	/**
	 * Every path returns true, so Bukkit never prints the command's usage text; senders that are
	 * not players get no reply.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		if(cmd.getName().equalsIgnoreCase("ec") && sender instanceof Player){
		    Player p = (Player) sender;
		    if(args.length == 0){
		        p.sendMessage(ChatColor.GOLD+"===="+ChatColor.AQUA+"EnderChest++"+ChatColor.GOLD+"====");
		        p.sendMessage(ChatColor.GREEN+"Version: "+getDescription().getVersion());
		        p.sendMessage(ChatColor.GREEN+"Author: "+getDescription().getAuthors());
		        p.sendMessage("");
		        p.sendMessage(ChatColor.GOLD+"==Available Commands==");
		        if(p.hasPermission("enderchest.open")){
		            p.sendMessage(ChatColor.GREEN+"/ec open");
		        }
		        if(p.hasPermission("enderchest.reload")){
		            p.sendMessage(ChatColor.RED+"/ec reload");
		        }
		        if(p.hasPermission("enderchest.check")){
		            p.sendMessage(ChatColor.RED+"/ec check");
		        }
		        return true;
		    }
		    if(args[0].equalsIgnoreCase("open") && p.hasPermission("enderchest.open")){
		        p.openInventory(inv.get(p));
		        return true;
		    }
		    // Only the row counts are reread; inventories already in the map keep their size until
		    // rebuilt on a later join.
		    if(args[0].equalsIgnoreCase("reload") && p.hasPermission("enderchest.reload")){
		        reloadConfig();
		        defaultRows = getConfig().getInt("settings.rows.default");
		        donator = getConfig().getInt("settings.rows.donator");
		        admin = getConfig().getInt("settings.rows.admin");
		        p.sendMessage(ChatColor.RED+"EnderChest++ config reloaded");
		        return true;
		    }
		    if(args[0].equalsIgnoreCase("check") && p.hasPermission("enderchest.check")){
		        if(args.length != 2){
		            p.sendMessage(ChatColor.RED+"Invalid usage! Use /ec check PLAYERNAME");
		            return true;
		        }else{
		            try{
		                // getPlayer returns null for a name that is not online, so getName throws
		                // and the catch reports the failure.
		                Player other = Bukkit.getServer().getPlayer(args[1]);
		                p.sendMessage(ChatColor.GOLD+"Opened enderchest for "+other.getName());
		                p.openInventory(inv.get(other));
		                return true;
		            }catch(Exception e){
		                p.sendMessage(ChatColor.RED+"Unable to open enderchest for "+args[1]);
		                return true;
		            }
		        }
		    }
			return true;
		}
		return true;
	}
}
