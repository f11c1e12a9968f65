// Stand-in for the host client (RuneLite API): anything with a tile in the world.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public interface Locatable {
    WorldPoint getWorldLocation();
}
