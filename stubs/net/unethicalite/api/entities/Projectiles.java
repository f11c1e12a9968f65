// Stand-in for the host client (Unethicalite API): projectile queries, nearest to the local player.
package net.unethicalite.api.entities;

import java.util.Arrays;

import net.runelite.api.Projectile;
import net.unethicalite.client.Static;

public class Projectiles {
    public static Projectile getNearest(int... ids) {
        return Static.nearest(Static.getClient().projectiles, p -> Arrays.stream(ids).anyMatch(id -> id == p.getId()));
    }
}
