// Stand-in for the host client (RuneLite API): a tile in the world.
package net.runelite.api.coords;

import lombok.EqualsAndHashCode;
import lombok.ToString;
import net.runelite.api.Client;
import net.runelite.api.Locatable;

@EqualsAndHashCode
@ToString
public class WorldPoint implements Locatable {
    private final int x;
    private final int y;
    private final int plane;

    public WorldPoint(int x, int y, int plane) {
        this.x = x;
        this.y = y;
        this.plane = plane;
    }

    public int getWorldX() {
        return x;
    }

    public int getWorldY() {
        return y;
    }

    public int getPlane() {
        return plane;
    }

    @Override
    public WorldPoint getWorldLocation() {
        return this;
    }

    public WorldPoint dx(int dx) {
        return new WorldPoint(x + dx, y, plane);
    }

    public WorldPoint dy(int dy) {
        return new WorldPoint(x, y + dy, plane);
    }

    public int getRegionID() {
        return ((x >> 6) << 8) | (y >> 6);
    }

    // Tiles between two points (the larger of the two axes); another plane is out of reach.
    public int distanceTo(WorldPoint other) {
        if (other.plane != plane) {
            return Integer.MAX_VALUE;
        }
        return Math.max(Math.abs(other.x - x), Math.abs(other.y - y));
    }

    // This stand-in has no instance templates: a scene tile maps back to the world tile it shows.
    public static WorldPoint fromLocalInstance(Client client, LocalPoint local) {
        return new WorldPoint(client.getBaseX() + local.getX() / 128, client.getBaseY() + local.getY() / 128, client.getPlane());
    }
}
