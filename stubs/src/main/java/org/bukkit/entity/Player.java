// Stand-in for the Bukkit API: a player on the stand-in server. What the player gets is printed,
// led by the name, and kept: messages as sent, sounds by name, inventories opened by whose they are.
package org.bukkit.entity;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;

public class Player extends CommandSender {

    private final String name;
    private final UUID uniqueId = UUID.randomUUID();
    private final Set<String> permissions;
    private final PlayerInventory inventory = new PlayerInventory(this);
    private final Location location = new Location();
    private Inventory openInventory;

    /** A player holding these permissions and no others. */
    public Player(String name, Collection<String> permissions) {
        super(name + ": ");
        this.name = name;
        this.permissions = new HashSet<>(permissions);
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public Location getLocation() {
        return location;
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        tell("sound " + sound);
    }

    /** Closes the inventory open before, if any, then opens this one. */
    public void openInventory(Inventory inventory) {
        closeInventory();
        openInventory = inventory;
        tell("opens " + inventory.getHolder().getName() + "'s inventory");
    }

    /** Closes the open inventory, if any, and tells the listeners. */
    public void closeInventory() {
        if (openInventory != null) {
            openInventory = null;
            Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(this));
        }
    }
}
