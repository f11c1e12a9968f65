// Stand-in for the host client's Squire modules: a saved set of worn items, one item id a slot.
package net.runelite.client.plugins.squire.equipment;

import java.util.Map;

import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.unethicalite.client.Static;

public class EquipmentSetup {
    private final Map<EquipmentInventorySlot, Integer> items;

    public EquipmentSetup(Map<EquipmentInventorySlot, Integer> items) {
        this.items = items;
    }

    public int get(EquipmentInventorySlot slot) {
        return items.getOrDefault(slot, -1);
    }

    public boolean isEquipped() {
        return Static.getClient().equipment.entrySet().containsAll(items.entrySet());
    }

    public void swap() {
        Client client = Static.getClient();
        client.log("equip " + items);
        client.equipment.putAll(items);
    }
}
