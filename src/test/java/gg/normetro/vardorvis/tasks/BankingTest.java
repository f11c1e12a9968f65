/*
 * Covers the trips between the fight and the bank. The tests walk to the configured bank, eating
 * on the way when earlyBank is set, then withdraw the loadout, close the bank and walk to
 * BOSS_ENTRANCE. They also reach the boss through a dialog and an item, and check the region and
 * bank tests inside and outside instances.
 */
package gg.normetro.vardorvis.tasks;

import gg.normetro.vardorvis.PluginScene;

import java.util.List;
import java.util.Map;

import net.runelite.api.Item;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.plugins.squire.SetupSelection;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import org.junit.jupiter.api.Test;

import static net.unethicalite.api.movement.pathfinder.model.BankLocation.VARROCK_WEST_BANK;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class BankingTest extends PluginScene {
    /**
     * This is the same tile as DeathTest's death spot and lies inside DeathBaseTask's deathArea.
     */
    private static final WorldPoint BOSS_ENTRANCE = new WorldPoint(1117, 3428, 0);

    @Test
    void walksToTheBankEatingOnTheWayWhenSet() {
        configure("bankOnStart", true);
        configure("earlyBank", true);
        client.hitpoints = 30;
        // The food item carries the action strings[2] so the eat task finds it, and the click uses
        // strings[1].
        client.inventory.add(new Item(385, "Shark", (String) hidden(BankWalkTask.class, "strings", 2)));
        assertEquals(List.of("Item 385: " + hidden(BankWalkTask.class, "strings", 1)), tick());

        client.hitpoints = 60;
        assertEquals(List.of("walk to " + VARROCK_WEST_BANK.getLocation()), tick());

        // At the bank with no loadout chosen
        assertEquals(List.of("ERROR " + hidden(WithdrawItemsTask.class, "strings", 0)), tick());
    }

    @Test
    void withdrawsTheLoadoutThenClosesTheBankAndHeadsForTheBoss() {
        client.localPlayer.setWorldLocation(VARROCK_WEST_BANK.getLocation());
        configure("bankOnStart", true);
        // The loadout asks for two of item 385, against an empty bank at first.
        configure("bankLoadout", new SetupSelection("main", new BankLoadout(Map.of(385, 2), new EquipmentSetup(Map.of()))));
        // Nothing in the bank: the withdrawal gives up after its retries
        List<String> failed = tick();
        assertEquals("INFO " + hidden(WithdrawItemsTask.class, "strings", 1), failed.get(failed.size() - 1));

        client.bank.add(new Item(385, "Shark"));
        client.bank.add(new Item(385, "Shark"));
        // Two matching items in the bank give a single withdraw of 2, and the inventory then holds
        // both.
        assertEquals(List.of("bank withdraw 385 x2"), tick());
        assertEquals(2, client.inventory.size());
        assertEquals(List.of("bank close"), tick());
        // Closing the bank clears bankOnStart, so the next tick walks to the boss instead of back
        // to the bank.
        assertFalse(plugin.isBankOnStart());
        assertEquals(List.of("walk to " + BOSS_ENTRANCE), tick());
    }

    @Test
    void pathsToTheBossUsingTheItemOrTheDialogOnTheWay() {
        // With varbit 15140 at 1, an open dialog and the item named strings[3], a single tick both
        // picks dialog option 5 and uses the item with strings[4].
        client.varbits.put(15140, 1);
        client.dialogOpen = true;
        client.dialogOptions.add("Yes");
        client.inventory.add(new Item(1, (String) hidden(PathToBossTask.class, "strings", 3)));
        assertEquals(List.of("dialog option 5", "Item 1: " + hidden(PathToBossTask.class, "strings", 4)), tick());

        client.inventory.clear();
        assertEquals(List.of("walk to " + BOSS_ENTRANCE), tick());

        client.dialogOpen = true;
        client.dialogOptions.add("Yes");
        // Without the item, an open dialog is answered with option strings[0] instead.
        assertEquals(List.of("dialog option " + hidden(PathToBossTask.class, "strings", 0)), tick());
    }

    @Test
    void regionAndBankChecksReadTheTileOutsideAndInsideInstances() {
        BankWalkTask task = injector.getInstance(BankWalkTask.class);
        // Lumbridge (3222,3218) gives region ((3222>>6)<<8)|(3218>>6) = (50<<8)|50 = 12850.
        assertEquals(12850, task.getRegionId());
        assertTrue(task.isInRegion(12850) && !task.isInRegion(12851));
        assertFalse(task.isInBank());

        client.localPlayer.setWorldLocation(VARROCK_WEST_BANK.getLocation());
        // Inside an instance, the region id still equals the bank's own region id, and isInBank
        // holds.
        client.instanced = true;
        assertEquals(VARROCK_WEST_BANK.getRegionId(), task.getRegionId());
        assertTrue(task.isInBank());
    }
}
