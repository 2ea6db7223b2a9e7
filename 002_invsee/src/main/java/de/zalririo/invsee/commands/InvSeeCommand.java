/*
 * Handles the invsee command for players. With exactly one argument it either reloads the
 * configuration, which needs a separate permission, or opens another online player's inventory for
 * the sender. Any other argument count gets the usage message. Every reply is the configured
 * prefix plus a configured message, with '&' color codes translated. Opening an inventory also
 * adds the viewer's UUID to the set returned by InvSeeListener.getNoClick().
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

public class InvSeeCommand implements CommandExecutor
{

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		// Non-players get no reply themselves; the text goes to the server console instead.
		if (!(sender instanceof Player))
		{
			Bukkit.getConsoleSender().sendMessage("§7[§5InvSee§7] §cYou must be a Player for using this command§8!");
		}
		else
		{

			Player p = (Player) sender;

			if (p.hasPermission("invsee.use"))
			{
				if (args.length == 0)
				{

					p.sendMessage(ChatColor.translateAlternateColorCodes('&', Config.get().getString("Prefix") + " " + Config.get().getString("FalseCommand")));

				}
				else if (args.length == 1)
				{

					// The name is resolved before the reload check, so "reload" (in any case) is
					// always taken as the subcommand, even if an online player has that name.
					Player target = Bukkit.getPlayer(args[0]);

					if (args[0].equalsIgnoreCase("reload"))
					{

						if (p.hasPermission("invsee.reload"))
						{

							p.sendMessage(ChatColor.translateAlternateColorCodes('&', Config.get().getString("Prefix") + " &7Plugin will reload..."));

							// The second message reads the prefix again after the reload, so a
							// changed prefix already shows in it.
							Config.reload();

							p.sendMessage(ChatColor.translateAlternateColorCodes('&', Config.get().getString("Prefix") + " &aPlugin has reloaded§8!"));

						}
						else
						{

							p.sendMessage(ChatColor.translateAlternateColorCodes('&', Config.get().getString("Prefix") + " " + Config.get().getString("NoPermission")));

						}

					}
					else if (target != null)
					{

						// The resolved target is compared, so any name that finds the sender is
						// refused.
						if (target.getUniqueId().equals(p.getUniqueId()))
						{

							p.sendMessage(ChatColor.translateAlternateColorCodes('&', Config.get().getString("Prefix") + " " + Config.get().getString("OwnInventoryMessage")));

						}
						else
						{

							// This is the target's own inventory object, not a copy, so the viewer
							// sees its current contents.
							p.openInventory(target.getInventory());

							InvSeeListener.getNoClick().add(p.getUniqueId());

							// %player% is replaced by the argument as typed, so its case can
							// differ from the target's real name.
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', Config.get().getString("Prefix") + " " + Config.get().getString("Message").replace("%player%", args[0])));

							if (Config.get().getBoolean("SoundOnCommand"))
							{

								p.playSound(p.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 10.0F, 10.0F);

							}

							if (Config.get().getBoolean("Notify"))
							{
								// The lookup key must match, parentheses included, the key that
								// Main.register gives a default.
								target.sendMessage(ChatColor.translateAlternateColorCodes('&', Config.get().getString("Prefix") + " " + Config.get().getString("NotifyMessage (When Notify is on 'true')").replace("%player%", p.getName())));
							}

						}

					}
					else
					{

						p.sendMessage(ChatColor.translateAlternateColorCodes('&', Config.get().getString("Prefix") + " " + Config.get().getString("PlayerNotOnline")));
					}

				}
				else
				{

					p.sendMessage(ChatColor.translateAlternateColorCodes('&', Config.get().getString("Prefix") + " " + Config.get().getString("FalseCommand")));

				}

			}
			else
			{

				p.sendMessage(ChatColor.translateAlternateColorCodes('&', Config.get().getString("Prefix") + " " + Config.get().getString("NoPermission")));

			}
		}
		// True is returned on every path, so Bukkit never falls back to printing the command's
		// usage text.
		return true;
	}

}
