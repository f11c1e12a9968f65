// Stand-in for the host client (RuneLite API): a rectangle of tiles on one plane.
package net.runelite.api.coords;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.Locatable;

public class WorldArea {
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private final int plane;

    public WorldArea(WorldPoint southWest, int width, int height) {
        this.x = southWest.getWorldX();
        this.y = southWest.getWorldY();
        this.width = width;
        this.height = height;
        this.plane = southWest.getPlane();
    }

    // Both corners are inside the area
    public WorldArea(WorldPoint southWest, WorldPoint northEast) {
        this(southWest, northEast.getWorldX() - southWest.getWorldX() + 1, northEast.getWorldY() - southWest.getWorldY() + 1);
    }

    public boolean contains(Locatable locatable) {
        WorldPoint p = locatable.getWorldLocation();
        return p.getPlane() == plane && p.getWorldX() >= x && p.getWorldX() < x + width
                && p.getWorldY() >= y && p.getWorldY() < y + height;
    }

    public List<WorldPoint> toWorldPointList() {
        List<WorldPoint> points = new ArrayList<>();
        for (int dx = 0; dx < width; dx++) {
            for (int dy = 0; dy < height; dy++) {
                points.add(new WorldPoint(x + dx, y + dy, plane));
            }
        }
        return points;
    }

    // The tiles that touch a side of the area, corners left out
    public List<WorldPoint> getMeleeTiles(Client client) {
        List<WorldPoint> tiles = new ArrayList<>();
        for (int dx = 0; dx < width; dx++) {
            tiles.add(new WorldPoint(x + dx, y - 1, plane));
            tiles.add(new WorldPoint(x + dx, y + height, plane));
        }
        for (int dy = 0; dy < height; dy++) {
            tiles.add(new WorldPoint(x - 1, y + dy, plane));
            tiles.add(new WorldPoint(x + width, y + dy, plane));
        }
        return tiles;
    }
}
