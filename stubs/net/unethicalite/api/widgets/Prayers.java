// Stand-in for the host client (Unethicalite API): prayer points and the active prayers.
package net.unethicalite.api.widgets;

import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.Prayer;
import net.unethicalite.client.Static;

public class Prayers {
    public static int getPoints() {
        return Static.getClient().prayerPoints;
    }

    // Leaves exactly the given prayers on
    public static void flick(List<Prayer> prayers) {
        Client client = Static.getClient();
        client.log("prayers " + prayers);
        client.activePrayers.clear();
        client.activePrayers.addAll(prayers);
    }

    public static void disableAll() {
        Client client = Static.getClient();
        if (!client.activePrayers.isEmpty()) {
            client.log("prayers off");
            client.activePrayers.clear();
        }
    }
}
