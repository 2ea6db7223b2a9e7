// Stand-in for the Bukkit API: the inventory a player carries.
package org.bukkit.inventory;

import org.bukkit.entity.Player;

public class PlayerInventory extends Inventory {

    public PlayerInventory(Player holder) {
        super(holder);
    }
}
