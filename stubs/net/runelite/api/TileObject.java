// Stand-in for the host client (RuneLite API): a game object on a tile.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.Interactable;

public class TileObject extends Interactable {
    public TileObject(int id, String name, WorldPoint location, String... actions) {
        super(id, name, location, actions);
    }
}
