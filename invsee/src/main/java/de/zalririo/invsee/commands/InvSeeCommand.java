/*
 * Handles the invsee command, which lets a player with invsee.use open another online player's
 * inventory, or with "reload" reload the config. Only player senders are served; any other sender
 * gets one fixed line on the console. Opening an inventory adds the sender's UUID to the list held
 * by InvSeeListener, which then controls that player's clicks until an inventory closes. Every
 * player-facing message is the config's "Prefix" entry, a space and a message entry, with '&'
 * colour codes translated.
 */
package de.zalririo.invsee.commands;

import de.zalririo.invsee.config.Config;
import de.zalririo.invsee.listener.InvSeeListener;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class InvSeeCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // The reply goes to the server console, not to the sender object.
        if (!(sender instanceof Player)) {
            Bukkit.getConsoleSender().sendMessage("§7[§5InvSee§7] §cYou must be a Player for using this command§8!");
        } else {
            Player p = (Player) sender;
            if (p.hasPermission("invsee.use")) {
                // No argument and more than one argument both get the "FalseCommand" usage text
                // (see the final else).
                if (args.length == 0) {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', Config.get().getString("Prefix") + " " + Config.get().getString("FalseCommand")));
                } else if (args.length == 1) {
                    // The lookup runs before the reload check, so its result goes unused on the
                    // reload path; it is null when no online player matches.
                    final Player target = Bukkit.getPlayer(args[0]);
                    // The match ignores case, so any casing of "reload" reloads instead of looking
                    // up a player by that name.
                    if (args[0].equalsIgnoreCase("reload")) {
                        if (p.hasPermission("invsee.reload")) {
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', Config.get().getString("Prefix") + " &7Plugin will reload..."));
                            // The message below reads the reloaded config, so a changed "Prefix"
                            // shows only there.
                            Config.reload();
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', Config.get().getString("Prefix") + " &aPlugin has reloaded§8!"));
                        } else {
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', Config.get().getString("Prefix") + " " + Config.get().getString("NoPermission")));
                        }
                    } else {
                        if (target == null) {
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', Config.get().getString("Prefix") + " " + Config.get().getString("PlayerNotOnline")));
                        } else {
                            // The resolved target is compared, so any name that finds the sender
                            // is refused.
                            if (target.getUniqueId().equals(p.getUniqueId())) {
                                p.sendMessage(ChatColor.translateAlternateColorCodes('&', Config.get().getString("Prefix") + " " + Config.get().getString("OwnInventoryMessage")));
                            } else {
                                // The target's live inventory is opened, so whether changes reach
                                // the target depends on the listener's click handling.
                                p.openInventory(target.getInventory());
                                // Adding after openInventory keeps the close event for whatever
                                // the sender had open before from removing this entry.
                                InvSeeListener.getNoClick().add(p.getUniqueId());
                                // %player% becomes the argument as typed, not the resolved
                                // player's name.
                                p.sendMessage(ChatColor.translateAlternateColorCodes('&', Config.get().getString("Prefix") + " " + Config.get().getString("Message").replace("%player%", args[0])));
                                if(Config.get().getBoolean("SoundOnCommand")) {
                                    p.playSound(p.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 10.0F, 10.0F);
                                }
                                // "Notify" gates both the sound and the message to the target, and
                                // "NotifySound" only adds the sound.
                                if(Config.get().getBoolean("Notify")) {
                                    if(Config.get().getBoolean("NotifySound")) {
                                        target.playSound(target.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 10.0F, 10.0F);
                                    }
                                    // The key must match the one registered in Main character for
                                    // character, including the bracketed hint.
                                    target.sendMessage(ChatColor.translateAlternateColorCodes('&', Config.get().getString("Prefix") + " " + Config.get().getString("NotifyMessage (When Notify is on 'true')").replace("%player%", p.getName())));
                                }
                            }
                        }
                    }
                } else {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', Config.get().getString("Prefix") + " " + Config.get().getString("FalseCommand")));
                }
            } else {
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', Config.get().getString("Prefix") + " " + Config.get().getString("NoPermission")));
            }
        }
        // Returning true on every path keeps Bukkit from printing the command's usage text, so all
        // feedback comes from the messages above.
        return true;
    }
}
