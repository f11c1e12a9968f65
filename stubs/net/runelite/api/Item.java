// Stand-in for the host client (RuneLite API): an item in the inventory or the bank.
package net.runelite.api;

import net.unethicalite.api.Interactable;

public class Item extends Interactable {
    public Item(int id, String name, String... actions) {
        super(id, name, null, actions);
    }
}
