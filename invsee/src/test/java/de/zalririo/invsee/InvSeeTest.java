/*
 * Tests drive the plug-in end to end: each test writes config.yml into a temporary folder, starts
 * a server there, joins players named first with their permissions after, and feeds console lines
 * through run. Assertions compare, in order, what each sender got (chat text, sound lines and
 * inventory openings) or the reply run returns for a click. start must come before join or run,
 * and each start replaces the server field and the server Bukkit points to, so console checks read
 * the newest server.
 */
package de.zalririo.invsee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.yaml.snakeyaml.Yaml;

import standin.StandInServer;

/** Each test loads the plug-in from the build output through the stand-in server, as its console does. */
public class InvSeeTest {

    private static final String PREFIX = "§7[§5InvSee§7] ";
    /**
     * Matches the line Player.playSound tells: "sound " followed by the enum constant's name.
     */
    private static final String SOUND = "sound ENTITY_PLAYER_LEVELUP";
    private static final String FALSE_COMMAND = PREFIX + "§7Bitte benutze §e/invsee <Spieler>";
    private static final String NO_PERMISSION = PREFIX + "§cDafür hast du keine Rechte§8!";
    private static final String NO_MOVING = PREFIX + "§cDu darfst die Items eines anderen Spielers nicht bewegen§7!";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private StandInServer server;

    /** Starts a server whose config.yml holds these lines before the plug-in is enabled. */
    private void start(String config) throws Exception {
        // A fresh temporary folder has no plugins/InvSee, so Files.write would fail without it;
        // writing the file before load makes Config.setup load it instead of creating an empty
        // one.
        configFile().getParentFile().mkdirs();
        Files.write(configFile().toPath(), config.getBytes(StandardCharsets.UTF_8));
        server = new StandInServer(folder.getRoot());
        // load reads plugin.yml from that folder and enables the plug-in at once, so onEnable sees
        // the file just written.
        server.load(new File("target/classes"));
    }

    private File configFile() {
        return new File(folder.getRoot(), "plugins/InvSee/config.yml");
    }

    private Player join(String line) {
        server.run("join " + line);
        // Only the first word is the name; the rest were handed to the server as permissions.
        return server.getPlayer(line.split(" ")[0]);
    }

    private static String last(List<String> got) {
        // Reads only the newest line, since a sender's list keeps everything it got.
        return got.get(got.size() - 1);
    }

    @Test
    public void enableWritesEveryDefaultAndKeepsValuesSet() throws Exception {
        start("Prefix: '&1Mine'\n");
        // FileConfiguration.save puts set values first and then appends unset defaults in the
        // order added, so Prefix from the file stays first and keeps '&1Mine'.
        Map<String, Object> config = new Yaml().load(new String(Files.readAllBytes(configFile().toPath()), StandardCharsets.UTF_8));
        assertEquals(Arrays.asList("Prefix", "NoPermission", "PlayerNotOnline", "NoPermissionForMovingItems", "Notify",
                "NotifyMessage (When Notify is on 'true')", "NotifySound", "FalseCommand", "OwnInventoryMessage", "Message",
                "SoundOnCommand"), new ArrayList<>(config.keySet()));
        assertEquals("&1Mine", config.get("Prefix"));
        assertEquals(true, config.get("NotifySound"));
    }

    @Test
    public void viewOpensTheTargetsInventoryWithMessagesAndSoundsEachOfWhichCanBeTurnedOff() throws Exception {
        // The empty entry is the pass with nothing turned off; every pass starts a new server with
        // new players, so each list holds only that pass.
        for (String off : new String[] {"", "SoundOnCommand", "Notify", "NotifySound"}) {
            start(off.isEmpty() ? "" : off + ": false\n");
            Player alice = join("Alice invsee.use");
            Player bob = join("Bob");
            // getPlayer ignores letter case, so "bOB" finds Bob, while the expected view message
            // repeats "bOB" as typed.
            server.run("as Alice invsee bOB");
            List<String> aliceGets = new ArrayList<>(Arrays.asList("opens Bob's inventory",
                    PREFIX + "§7Du beobachtest nun das Inventar von §ebOB", SOUND));
            List<String> bobGets = new ArrayList<>(Arrays.asList(SOUND,
                    PREFIX + "§7Der Spieler Alice beobachtet nun dein Inventar§8!"));
            if (off.equals("SoundOnCommand")) {
                aliceGets.remove(SOUND);
            } else if (off.equals("Notify")) {
                bobGets.clear();
            } else if (off.equals("NotifySound")) {
                bobGets.remove(SOUND);
            }
            assertEquals(off, aliceGets, alice.getGot());
            assertEquals(off, bobGets, bob.getGot());
        }
    }

    @Test
    public void refusalsOpenNoInventory() throws Exception {
        start("");
        Player alice = join("Alice invsee.use");
        Player bob = join("Bob");
        server.run("invsee Alice");
        // The console has also got earlier lines, so only the last is checked.
        assertEquals("§7[§5InvSee§7] §cYou must be a Player for using this command§8!", last(Bukkit.getConsoleSender().getGot()));
        server.run("as Bob invsee Alice");
        assertEquals(Collections.singletonList(NO_PERMISSION), bob.getGot());
        // Two arguments give the usage like none; Carl never joined; "aLICE" resolves to Alice
        // herself.
        String[][] cases = {
            {"", FALSE_COMMAND},
            {"Bob Alice", FALSE_COMMAND},
            {"Carl", PREFIX + "§cDieser Spieler ist nicht online§8!"},
            {"aLICE", PREFIX + "§7Du kannst dein eigenes Inventar nicht anschauen§8!"},
        };
        for (String[] c : cases) {
            server.run("as Alice invsee " + c[0]);
            assertEquals(c[0], c[1], last(alice.getGot()));
        }
        // Each case gave Alice exactly one message and no inventory opening.
        assertEquals(cases.length, alice.getGot().size());
        assertEquals(1, bob.getGot().size());
    }

    @Test
    public void reloadUsesTheEditedConfigOnlyWithThePermission() throws Exception {
        start("");
        Player alice = join("Alice invsee.use invsee.reload");
        Player bob = join("Bob invsee.use");
        // A player named "reload" exists, so an empty list at the end shows "invsee reload" never
        // viewed that player, with or without the reload permission.
        Player reload = join("reload");
        String config = new String(Files.readAllBytes(configFile().toPath()), StandardCharsets.UTF_8);
        // The file is edited after enable; Bob's usage before any reload still shows the old text.
        Files.write(configFile().toPath(), config.replace("Bitte benutze", "Use").getBytes(StandardCharsets.UTF_8));

        server.run("as Bob invsee reload");
        server.run("as Bob invsee");
        assertEquals(Arrays.asList(NO_PERMISSION, FALSE_COMMAND), bob.getGot());

        server.run("as Alice invsee reload");
        server.run("as Alice invsee");
        assertEquals(Arrays.asList(PREFIX + "§7Plugin will reload...", PREFIX + "§aPlugin has reloaded§8!",
                PREFIX + "§7Use §e/invsee <Spieler>"), alice.getGot());
        assertTrue(reload.getGot().isEmpty());
    }

    @Test
    public void viewersMayMoveItemsOnlyWithThePermission() throws Exception {
        start("");
        Player alice = join("Alice invsee.use");
        Player bob = join("Bob");
        join("Carl invsee.use invsee.moveitems");
        server.run("as Alice invsee Bob");
        server.run("as Carl invsee Bob");
        // The reply is read from the event after every registered handler has had it.
        assertEquals("Alice's click: cancelled", server.run("click Alice"));
        assertEquals(NO_MOVING, last(alice.getGot()));
        assertEquals("Carl's click: not cancelled", server.run("click Carl"));
        int bobGot = bob.getGot().size();
        // The viewed player's own clicks stay free and bring no message.
        assertEquals("Bob's click: not cancelled", server.run("click Bob"));
        assertEquals(bobGot, bob.getGot().size());
    }

    @Test
    public void aSecondViewKeepsTheProtectionUntilTheViewerCloses() throws Exception {
        start("");
        join("Alice invsee.use");
        join("Bob");
        join("Carl");
        server.run("as Alice invsee Bob");
        // openInventory closes Bob's view first and fires a close event, yet Alice's clicks are
        // still cancelled.
        server.run("as Alice invsee Carl");
        assertEquals("Alice's click: cancelled", server.run("click Alice"));
        // Fires InventoryCloseEvent only because an inventory is open; a second close would fire
        // nothing.
        server.run("close Alice");
        assertEquals("Alice's click: not cancelled", server.run("click Alice"));
    }

    @Test
    public void stopDisablesThePlugin() throws Exception {
        start("");
        // stop disables the plug-ins once; the last three console lines are what the plug-in
        // printed then.
        server.run("stop");
        List<String> console = Bukkit.getConsoleSender().getGot();
        assertEquals(Arrays.asList("§7--------§6InvSee§7--------", "§cPlugin disabled!", "§7--------§6InvSee§7--------"),
                console.subList(console.size() - 3, console.size()));
    }
}
