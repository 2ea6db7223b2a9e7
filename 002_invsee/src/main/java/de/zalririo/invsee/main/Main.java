/*
 * Plugin entry point. On enable it registers the invsee command executor and the inventory
 * listener, then sets up the config file and fills in default messages and flags. On disable it
 * only prints a banner to the console. The command reads all of its texts from this config, so the
 * default keys here must match the ones it looks up.
 */
package de.zalririo.invsee.main;

import de.zalririo.invsee.commands.InvSeeCommand;
import de.zalririo.invsee.config.Config;
import de.zalririo.invsee.listener.InvSeeListener;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin
{

	public void onEnable()
	{
		Bukkit.getConsoleSender().sendMessage("§7--------§6InvSee§7--------");

		Bukkit.getConsoleSender().sendMessage("§aLoading Plugin...");
		
		// An exception during registration is caught here, so the rest of onEnable still runs.
		try 
		{
			
			// getCommand returns null if the command is missing from the plugin descriptor; the
			// resulting exception ends up in the catch below.
			getCommand("invsee").setExecutor(new InvSeeCommand());
			
			Bukkit.getPluginManager().registerEvents(new InvSeeListener(), this);
			
			register();
			
		} catch (Exception e) 
		{
			
			e.printStackTrace();
			
			Bukkit.getConsoleSender().sendMessage("§4The plugin can't load. Please contact the Developer!");
		}
		
		Bukkit.getConsoleSender().sendMessage("§aPlugin was sucessfully loaded!");

		Bukkit.getConsoleSender().sendMessage("§bDeveloper§7: §7exampledev");

		Bukkit.getConsoleSender().sendMessage("§6Version§7: §7BETA-0.1");

		Bukkit.getConsoleSender().sendMessage("§6Check here for Updates§7: https://www.spigotmc.org/resources/invsee-plugin-with-config-1-15-1-15-1.74292/history");

		Bukkit.getConsoleSender().sendMessage("§7--------§6InvSee§7--------");
	}

	public void onDisable()
	{

		Bukkit.getConsoleSender().sendMessage("§7--------§6InvSee§7--------");

		Bukkit.getConsoleSender().sendMessage("§cPlugin disabled!");

		Bukkit.getConsoleSender().sendMessage("§7--------§6InvSee§7--------");

	}

	private void register() 
	{

		// The file is set up before any default is added to it.
		Config.setup();

		Config.get().addDefault("Prefix", "&7[&5InvSee&7]");

		Config.get().addDefault("NoPermission", "&cDafür hast du keine Rechte&8!");

		Config.get().addDefault("PlayerNotOnline", "&cDieser Spieler ist nicht online&8!");
		
		Config.get().addDefault("NoPermissionForMovingItems", "&cDu darfst die Items eines anderen Spielers nicht bewegen&7!");
		
		Config.get().addDefault("Notify", true);
		
		Config.get().isBoolean("Notify");
		
		// This key, parentheses included, is the one InvSeeCommand looks up for the notify text.
		Config.get().addDefault("NotifyMessage (When Notify is on 'true')", "&7Der Spieler %player% beobachtet nun dein Inventar&8!");
		
		Config.get().addDefault("FalseCommand", "&7Bitte benutze &e/invsee <Spieler>");

		Config.get().addDefault("OwnInventoryMessage", "&7Du kannst dein eigenes Inventar nicht anschauen&8!");
		
		Config.get().addDefault("Message", "&7Du beobachtest nun das Inventar von &e%player%");
		
		Config.get().addDefault("SoundOnCommand", true);
		
		Config.get().isBoolean("SoundOnCommand");

		// Copying defaults makes save write every missing key to the file, while values already in
		// the file are kept.
		Config.get().options().copyDefaults(true);

		Config.save();
	}

}
