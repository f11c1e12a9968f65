// Stand-in for the host client (Unethicalite API): hitpoints, boosts and the special attack.
package net.unethicalite.api.game;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

public class Combat {
    public static int getCurrentHealth() {
        return Static.getClient().hitpoints;
    }

    // Drinks a potion (an item that can be drunk) once the boost left is under the given percent of a full one
    public static boolean drinkBoostingPotion(int belowPercent) {
        Client client = Static.getClient();
        Item potion = Inventory.getFirst(item -> item.hasAction("Drink"));
        if (potion == null || client.boost >= belowPercent) {
            return false;
        }
        client.log("drink " + potion.getName());
        client.boost = 100;
        return true;
    }

    public static void toggleSpec() {
        Client client = Static.getClient();
        client.specEnabled = !client.specEnabled;
        client.log("spec " + (client.specEnabled ? "on" : "off"));
    }
}
