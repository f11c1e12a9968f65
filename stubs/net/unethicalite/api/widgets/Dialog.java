// Stand-in for the host client (Unethicalite API): the open dialog; choosing an option closes it.
package net.unethicalite.api.widgets;

import net.runelite.api.Client;
import net.unethicalite.client.Static;

/**
 * Either chooseOption only logs, then closes the dialog and clears its options.
 */
public class Dialog {
    public static boolean isOpen() {
        return Static.getClient().dialogOpen;
    }

    public static boolean isViewingOptions() {
        return isOpen() && !Static.getClient().dialogOptions.isEmpty();
    }

    public static void chooseOption(String option) {
        choose("dialog option " + option);
    }

    public static void chooseOption(int index) {
        choose("dialog option " + index);
    }

    private static void choose(String action) {
        Client client = Static.getClient();
        client.log(action);
        client.dialogOpen = false;
        client.dialogOptions.clear();
    }
}
