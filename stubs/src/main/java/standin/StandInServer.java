// Stand-in for the server: loads each plug-in jar from plugins/ in its working folder, as a server
// does, and is played from its console, one action a line (see README.md). Console messages and
// what each player gets go to standard output.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileDescriptor;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {

    private final File folder;
    private final CommandSender console = new CommandSender("");
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Player> players = new HashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private boolean stopped;

    /** A server working in that folder; plug-ins keep their data in its plugins/. */
    public StandInServer(File folder) {
        this.folder = folder;
        Bukkit.setServer(this);
    }

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        StandInServer server = new StandInServer(new File("."));
        File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        Arrays.sort(jars);
        for (File jar : jars) {
            server.load(jar);
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while (!server.stopped && (line = in.readLine()) != null) {
            server.run(line);
        }
        server.stop();
    }

    /**
     * Loads a plug-in from a jar or a folder of classes: reads its plugin.yml, creates its main
     * class, gives it its name, its data folder plugins/NAME/ and the commands it declares, and
     * enables it.
     */
    public void load(File jar) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
        Map<String, Object> description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        Map<String, PluginCommand> declared = new HashMap<>();
        Object commandsDeclared = description.get("commands");
        if (commandsDeclared instanceof Map) {
            for (Object command : ((Map<?, ?>) commandsDeclared).keySet()) {
                declared.put(command.toString(), new PluginCommand());
            }
        }
        commands.putAll(declared);
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        String name = (String) description.get("name");
        plugin.init(name, new File(folder, "plugins/" + name), declared);
        pluginManager.enablePlugin(plugin);
    }

    /** Runs one console line; returns what the server itself says to it, or null. */
    public String run(String line) {
        List<String> words = new ArrayList<>(Arrays.asList(line.trim().split("\\s+")));
        String action = words.remove(0);
        String reply = null;
        if (action.equals("stop")) {
            stop();
        } else if (action.equals("join") && !words.isEmpty()) {
            Player player = new Player(words.remove(0), words);
            players.put(player.getName().toLowerCase(Locale.ROOT), player);
        } else if (commands.containsKey(action)) {
            command(console, action, words);
        } else if (Arrays.asList("as", "click", "close").contains(action) && !words.isEmpty()) {
            Player player = getPlayer(words.remove(0));
            if (player == null) {
                reply = "Unknown player: " + line;
            } else if (action.equals("click")) {
                InventoryClickEvent event = new InventoryClickEvent(player);
                pluginManager.callEvent(event);
                reply = player.getName() + "'s click: " + (event.isCancelled() ? "cancelled" : "not cancelled");
            } else if (action.equals("close")) {
                player.closeInventory();
            } else if (!words.isEmpty() && commands.containsKey(words.get(0))) {
                command(player, words.remove(0), words);
            } else {
                reply = "Unknown command: " + line;
            }
        } else {
            reply = "Unknown action: " + line;
        }
        if (reply != null) {
            System.out.println(reply);
        }
        return reply;
    }

    /** Runs a command; when its executor returns false, the sender gets the usage "/LABEL". */
    private void command(CommandSender sender, String label, List<String> args) {
        if (!commands.get(label).execute(sender, label, args.toArray(new String[0]))) {
            sender.sendMessage("/" + label);
        }
    }

    /** Disables the plug-ins; the server then takes no more lines. */
    public void stop() {
        if (!stopped) {
            stopped = true;
            pluginManager.disablePlugins();
        }
    }

    public CommandSender getConsole() {
        return console;
    }

    /** The online player whose name, in any letter case, is or begins with this; the shortest such name wins. */
    public Player getPlayer(String name) {
        Player found = null;
        for (Player player : players.values()) {
            if (player.getName().toLowerCase(Locale.ROOT).startsWith(name.toLowerCase(Locale.ROOT))
                    && (found == null || player.getName().length() < found.getName().length())) {
                found = player;
            }
        }
        return found;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }
}
