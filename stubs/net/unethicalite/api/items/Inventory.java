// Stand-in for the host client (Unethicalite API): queries over the client's inventory (28 slots).
package net.unethicalite.api.items;

import java.util.Arrays;
import java.util.function.Predicate;

import net.runelite.api.Item;
import net.unethicalite.client.Static;

/**
 * Queries scan the client's inventory list in order, and isFull counts list entries against 28,
 * not stack sizes.
 */
public class Inventory {
    public static Item getFirst(Predicate<Item> filter) {
        return Static.getClient().inventory.stream().filter(filter).findFirst().orElse(null);
    }

    public static Item getFirst(String... names) {
        return getFirst(item -> Arrays.asList(names).contains(item.getName()));
    }

    public static int getCount(Predicate<Item> filter) {
        return (int) Static.getClient().inventory.stream().filter(filter).count();
    }

    public static boolean contains(String... names) {
        return getFirst(names) != null;
    }

    public static boolean contains(int... ids) {
        return getFirst(item -> Arrays.stream(ids).anyMatch(id -> id == item.getId())) != null;
    }

    public static boolean isFull() {
        return Static.getClient().inventory.size() >= 28;
    }
}
