/*
 * Starts the plugin: on enable it binds the invsee command to InvSeeCommand, registers
 * InvSeeListener for events, then creates the config and fills in its defaults, framing this with
 * console banners. Any exception from these steps is printed and reported on the console, and
 * enabling goes on rather than stopping. Disabling only prints a banner.
 */
package de.zalririo.invsee.main;

import de.zalririo.invsee.commands.InvSeeCommand;
import de.zalririo.invsee.config.Config;
import de.zalririo.invsee.listener.InvSeeListener;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    public void onEnable() {

        Bukkit.getConsoleSender().sendMessage("§7--------§6InvSee§7--------");
        Bukkit.getConsoleSender().sendMessage("§cLoading Plugin...");

        try {
            // getCommand returns null when the plugin descriptor does not declare "invsee", and
            // the resulting exception lands in the catch below.
            getCommand("invsee").setExecutor(new InvSeeCommand());
            Bukkit.getPluginManager().registerEvents(new InvSeeListener(), this);
            // The config steps run after the executor and listener are bound, so an exception here
            // leaves both registered.
            register();
        } catch (Exception e) {
            e.printStackTrace();
            Bukkit.getConsoleSender().sendMessage("§4The plugin can't load. Please contact the Developer!");
        }

        Bukkit.getConsoleSender().sendMessage("§aPlugin has sucessfully loaded!");
        Bukkit.getConsoleSender().sendMessage("§bDeveloper§7: §7jdoe");
        Bukkit.getConsoleSender().sendMessage("§6Version§7: §7BETA-0.3");
        Bukkit.getConsoleSender().sendMessage("§6Check here for Updates§7: http://updates.example/plugin");
        Bukkit.getConsoleSender().sendMessage("§7--------§6InvSee§7--------");
    }

    public void onDisable() {
        Bukkit.getConsoleSender().sendMessage("§7--------§6InvSee§7--------");
        Bukkit.getConsoleSender().sendMessage("§cPlugin disabled!");
        Bukkit.getConsoleSender().sendMessage("§7--------§6InvSee§7--------");
    }

    /**
     * Config.setup comes first so the calls below have a config to use, and Config.save comes last
     * so the defaults have been added before writing.
     */
    private void register() {

        Config.setup();
        // Each default applies only where the loaded file lacks that key, so values already set
        // stay.
        Config.get().addDefault("Prefix", "&7[&5InvSee&7]");
        Config.get().addDefault("NoPermission", "&cDafür hast du keine Rechte&8!");
        Config.get().addDefault("PlayerNotOnline", "&cDieser Spieler ist nicht online&8!");
        Config.get().addDefault("NoPermissionForMovingItems", "&cDu darfst die Items eines anderen Spielers nicht bewegen&7!");
        Config.get().addDefault("Notify", true);
        Config.get().isBoolean("Notify");
        // The bracketed hint is part of the key itself, and InvSeeCommand looks it up by this
        // exact string.
        Config.get().addDefault("NotifyMessage (When Notify is on 'true')", "&7Der Spieler %player% beobachtet nun dein Inventar&8!");
        Config.get().addDefault("NotifySound", true);
        Config.get().isBoolean("NotifySound");
        Config.get().addDefault("FalseCommand", "&7Bitte benutze &e/invsee <Spieler>");
        Config.get().addDefault("OwnInventoryMessage", "&7Du kannst dein eigenes Inventar nicht anschauen&8!");
        Config.get().addDefault("Message", "&7Du beobachtest nun das Inventar von &e%player%");
        Config.get().addDefault("SoundOnCommand", true);
        Config.get().isBoolean("SoundOnCommand");
        // Copying defaults puts every missing key into the config itself, so the save below writes
        // them out and the file lists all options.
        Config.get().options().copyDefaults(true);
        Config.save();
    }
}
