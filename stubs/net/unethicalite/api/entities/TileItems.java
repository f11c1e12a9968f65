// Stand-in for the host client (Unethicalite API): ground item queries, nearest to the local player.
package net.unethicalite.api.entities;

import java.util.function.Predicate;

import net.runelite.api.TileItem;
import net.unethicalite.client.Static;

public class TileItems {
    public static TileItem getNearest(Predicate<TileItem> filter) {
        return Static.nearest(Static.getClient().groundItems, filter);
    }
}
