// Stand-in for the host client (Unethicalite API): walking and running. No pathfinder here: a walk
// or a destination puts the local player on the tile at once.
package net.unethicalite.api.movement;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class Movement {
    public static void walkTo(WorldPoint point) {
        Static.getClient().log("walk to " + point);
        Static.getClient().getLocalPlayer().setWorldLocation(point);
    }

    // Into the area, at its south-west tile
    public static void walkTo(WorldArea area) {
        walkTo(area.toWorldPointList().get(0));
    }

    public static void setDestination(WorldPoint point) {
        Static.getClient().log("step to " + point);
        Static.getClient().getLocalPlayer().setWorldLocation(point);
    }

    public static int getRunEnergy() {
        return Static.getClient().runEnergy;
    }

    public static boolean isRunEnabled() {
        return Static.getClient().runEnabled;
    }

    public static boolean isStaminaBoosted() {
        return Static.getClient().staminaBoosted;
    }

    public static void toggleRun() {
        Client client = Static.getClient();
        client.runEnabled = !client.runEnabled;
        client.log("run " + (client.runEnabled ? "on" : "off"));
    }
}
