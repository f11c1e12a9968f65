// Stand-in for the host client (Unethicalite API): the bank; a withdrawal moves items from the
// client's bank into its inventory.
package net.unethicalite.api.items;

import java.util.Iterator;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

/**
 * Withdraw ignores its mode and moves matching bank entries one at a time until the amount is
 * reached or the inventory is full.
 */
public class Bank {
    public enum WithdrawMode {
        DEFAULT
    }

    public static boolean isOpen() {
        return Static.getClient().bankOpen;
    }

    public static boolean open() {
        Static.getClient().log("bank open");
        Static.getClient().bankOpen = true;
        return true;
    }

    public static void close() {
        Static.getClient().log("bank close");
        Static.getClient().bankOpen = false;
    }

    public static void withdraw(int id, int amount, WithdrawMode mode) {
        Client client = Static.getClient();
        client.log("bank withdraw " + id + " x" + amount);
        Iterator<Item> items = client.bank.iterator();
        for (int moved = 0; moved < amount && items.hasNext(); ) {
            Item item = items.next();
            if (item.getId() == id && !Inventory.isFull()) {
                items.remove();
                client.inventory.add(item);
                moved++;
            }
        }
    }
}
