/*
 * Builds each joining player's chest inventory, sized by permission tier, and registers it in the
 * plugin's shared map.
 */
package com.vellevo.enderchest;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class LoginEvent implements Listener{
    EnderChest plugin;
    
    public LoginEvent(EnderChest plugin){
        this.plugin = plugin;
    }
    
    @EventHandler
    public void onJoin(PlayerJoinEvent e){
        Player p = e.getPlayer();
        int rows;
        // Admin is checked first, so a player with both permissions gets the admin row count;
        // default 3 rows gives 9*3 = 27 slots.
        if(p.hasPermission("enderchest.admin")){
            rows = plugin.admin;
        }else if(p.hasPermission("enderchest.donator")){
            rows = plugin.donator;
        }else{
            rows = plugin.defaultRows;
        }
        // Saved items live under <uuid>.backpack.<letter>.item; each one is added with addItem,
        // which fills the first free slots, so items come back packed at the front of the chest.
        if(plugin.getConfig().contains(p.getUniqueId().toString()+".backpack")){
            // Saved items are stored under sequential keys 'a', 'b', 'c', ...
            char i = 'a';
            Inventory inv = Bukkit.createInventory(null, 9*rows, "EnderChest - " + p.getName());
            for(String key : plugin.getConfig().getConfigurationSection(e.getPlayer().getUniqueId().toString()+".backpack").getKeys(false)){
                    inv.addItem(loadItem(plugin.getConfig().getConfigurationSection(e.getPlayer().getUniqueId().toString()+".backpack."+i)));
                    i++;
            }
            plugin.inv.put(e.getPlayer(), inv);
            plugin.saveConfig();
            plugin.reloadConfig();
        }else{
            // A first-time player gets an empty backpack section saved at once and an empty
            // inventory of the tier size.
            plugin.getConfig().createSection(p.getUniqueId().toString()+".backpack");
            plugin.saveConfig();
            plugin.reloadConfig();
            plugin.inv.put(p, Bukkit.getServer().createInventory(null, 9*rows, "EnderChest - " + p.getName()));
        }
    }
    
    /**
     * A missing item value yields an AIR stack instead of null.
     */
    public ItemStack loadItem(ConfigurationSection section){
        ItemStack item = section.getItemStack(".item");
        if(item == null){
            return new ItemStack(Material.AIR);
        }else{
            return item;
        }
    }
}
