// Stand-in for the host client (RuneLite API): a non-player character.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class NPC extends Actor {
    public NPC(int id, String name, WorldPoint location, String... actions) {
        super(id, name, location, actions);
    }

    public int getWorldX() {
        return getWorldLocation().getWorldX();
    }

    public int getWorldY() {
        return getWorldLocation().getWorldY();
    }
}
