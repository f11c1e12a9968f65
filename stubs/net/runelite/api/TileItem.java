// Stand-in for the host client (RuneLite API): an item lying on the ground.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.Interactable;

public class TileItem extends Interactable {
    public TileItem(int id, String name, WorldPoint location, String... actions) {
        super(id, name, location, actions);
    }
}
