// Stand-in for the Bukkit API: an inventory, here always a player's.
package org.bukkit.inventory;

import org.bukkit.entity.Player;

public class Inventory {

    private final Player holder;

    public Inventory(Player holder) {
        this.holder = holder;
    }

    public Player getHolder() {
        return holder;
    }
}
