/*
 * Redirects ender chest clicks to the player's own inventory from the plugin map, and writes that
 * inventory to the config whenever it is closed.
 */
package com.vellevo.enderchest;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class OpenEnderChest implements Listener{
    EnderChest plugin;

    public OpenEnderChest(EnderChest plugin){
        this.plugin = plugin;
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent e){
        if(e.getAction() == Action.RIGHT_CLICK_BLOCK && e.getClickedBlock().getType() == Material.ENDER_CHEST){
            // Cancelling stops the normal ender chest from opening, so only the plugin's inventory
            // is shown.
            e.setCancelled(true);
            e.getPlayer().openInventory(plugin.inv.get(e.getPlayer()));
        }
    }

    @EventHandler
    public void autoSave(InventoryCloseEvent e){
            // The closed inventory is matched against every player's entry, so closing a chest
            // opened with /ec check saves it under its owner.
            for(Player owner : plugin.inv.keySet()){
            if(e.getInventory().equals(plugin.inv.get(owner))){
                    Inventory inv = plugin.inv.get(owner);
                    char b = 'a';
                    // Recreating the section clears the previously saved items
                    plugin.getConfig().createSection(owner.getUniqueId().toString()+".backpack");
                    // Empty slots are skipped and letters advance only for stored items, so a
                    // chest holding items in slots 0 and 5 is saved as keys a and b.
                    for(int i=0;i<inv.getSize();i++){
                            if(inv.getItem(i)!=null){
                                    saveItem(plugin.getConfig().createSection(owner.getUniqueId().toString()+".backpack."+b), inv.getItem(i));
                                    b++;
                            }

                    }
                    plugin.saveConfig();
                    plugin.reloadConfig();
            }
            }
    }

    public void saveItem(ConfigurationSection section, ItemStack item){
            section.set("item", item);
    }
}
