/*
 * Restricts clicks by players who opened another player's inventory with the command: while their
 * UUID is listed, clicks need invsee.moveitems or are cancelled with a message. Closing any
 * inventory takes the player off the list. InvSeeCommand adds to the static list through
 * getNoClick.
 */
package de.zalririo.invsee.listener;

import com.google.common.collect.Lists;

import de.zalririo.invsee.config.Config;

import java.util.ArrayList;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;

public class InvSeeListener implements Listener {

    /**
     * Static so the command and this listener share one list.
     */
    private static ArrayList<UUID> noClick = Lists.newArrayList();


    @EventHandler
    public void onClick(InventoryClickEvent e) {
        final Player p = (Player) e.getWhoClicked();
            // Membership is per player, so clicks in the viewer's own lower inventory are checked
            // too.
            if (getNoClick().contains(e.getWhoClicked().getUniqueId())) {
                if (p.hasPermission("invsee.moveitems")) {
                    // Setting false outright also undoes a cancel made by an earlier handler.
                    e.setCancelled(false);
                } else {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', Config.get().getString("Prefix") + " " + Config.get().getString("NoPermissionForMovingItems")));
                    e.setCancelled(true);
                }
            }
        }



    @EventHandler
    public static void onClose(InventoryCloseEvent e) {
        if (getNoClick().contains(e.getPlayer().getUniqueId())) {
            // remove(Object) drops only the first matching UUID.
            getNoClick().remove(e.getPlayer().getUniqueId());
        }
    }

    public static ArrayList<UUID> getNoClick() {
        return noClick;
    }
}
