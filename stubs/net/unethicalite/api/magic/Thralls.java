// Stand-in for the host client (Unethicalite API): thrall casting.
package net.unethicalite.api.magic;

import net.unethicalite.client.Static;

public class Thralls {
    public static boolean canUse() {
        return Static.getClient().thrallReady;
    }

    public static boolean useBestThrall() {
        Static.getClient().log("cast thrall");
        Static.getClient().thrallReady = false;
        return true;
    }
}
