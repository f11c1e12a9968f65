// Stand-in for the host client (RuneLite API): projects scene tiles onto the canvas.
// No 3D renderer here: a plain top-down view, 8 pixels a tile, scene tile (0, 0) at the top left.
package net.runelite.api;

import java.awt.Polygon;

import net.runelite.api.coords.LocalPoint;

public class Perspective {
    public static final int TILE_PIXELS = 8;

    public static Polygon getCanvasTilePoly(Client client, LocalPoint point) {
        int x = point.getX() / 128 * TILE_PIXELS;
        int y = point.getY() / 128 * TILE_PIXELS;
        return new Polygon(new int[]{x, x + TILE_PIXELS, x + TILE_PIXELS, x},
                new int[]{y, y, y + TILE_PIXELS, y + TILE_PIXELS}, 4);
    }
}
