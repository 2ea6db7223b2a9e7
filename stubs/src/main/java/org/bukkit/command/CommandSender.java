// Stand-in for the Bukkit API: whoever sends commands and gets messages, the console or a player.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public class CommandSender {

    private final String lead;
    private final List<String> got = new ArrayList<>();

    /** lead stands before each printed line of what this sender gets. */
    public CommandSender(String lead) {
        this.lead = lead;
    }

    public void sendMessage(String message) {
        tell(message);
    }

    /** Prints a line of what this sender gets, and keeps it. */
    protected void tell(String line) {
        got.add(line);
        System.out.println(lead + line);
    }

    /** Everything this sender got, in order. */
    public List<String> getGot() {
        return got;
    }
}
