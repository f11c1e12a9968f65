// Stand-in for the host client (RuneLite API): a player character.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class Player extends Actor {
    public Player(String name, WorldPoint location) {
        super(-1, name, location);
    }
}
