// Stand-in for the host client's Squire modules: a saved loadout, the inventory items (id and count)
// to take from the bank and the equipment to wear.
package net.runelite.client.plugins.squire.bankloadouts;

import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Getter;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.items.Inventory;

@Getter
@AllArgsConstructor
public class BankLoadout {
    private final Map<Integer, Integer> items;
    private final EquipmentSetup equipmentSetup;

    public int missing(int id) {
        return items.get(id) - Inventory.getCount(item -> item.getId() == id);
    }

    public boolean needsToBank() {
        return items.keySet().stream().anyMatch(id -> missing(id) > 0);
    }
}
