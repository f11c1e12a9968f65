// Stand-in for the host client (RuneLite API): a position in the loaded 104x104 scene, 128 units a tile.
package net.runelite.api.coords;

import lombok.Value;
import net.runelite.api.Client;

@Value
public class LocalPoint {
    int x;
    int y;

    public static LocalPoint fromWorld(Client client, WorldPoint point) {
        int sceneX = point.getWorldX() - client.getBaseX();
        int sceneY = point.getWorldY() - client.getBaseY();
        if (point.getPlane() != client.getPlane() || sceneX < 0 || sceneY < 0 || sceneX >= 104 || sceneY >= 104) {
            return null;
        }
        return new LocalPoint(sceneX * 128 + 64, sceneY * 128 + 64);
    }
}
