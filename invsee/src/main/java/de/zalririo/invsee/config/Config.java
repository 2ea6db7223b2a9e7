package de.zalririo.invsee.config;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * The plugin's config.yml in its data folder. setup() must run before the other members.
 */
public class Config {

    private static File file;
    private static FileConfiguration config;

    /** Creates the data folder and config.yml when missing, then loads config.yml. */
    public static void setup() {
        File folder = Bukkit.getPluginManager().getPlugin("InvSee").getDataFolder();
        file = new File(folder, "config.yml");
        if (!file.exists()) {
            try {
                folder.mkdirs();
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        config = YamlConfiguration.loadConfiguration(file);
    }

    public static FileConfiguration get() {
        return config;
    }

    public static void save() {
        try {
            config.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Loads config.yml again, so that edits made in the file take effect. */
    public static void reload() {
        config = YamlConfiguration.loadConfiguration(file);
    }
}
