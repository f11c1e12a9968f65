/*
 * Drives each fight task in the arena that fight() builds: attacking, spores, thrall, starting the
 * fight, prayers, looting, stamina, boosts, run and spec gear. Each test sets only the state its
 * task reads, then compares the actions of one tick.
 */
package gg.normetro.vardorvis.tasks;

import gg.normetro.vardorvis.PluginScene;

import java.util.List;
import java.util.Map;
import java.util.Set;

import net.runelite.api.EnumComposition;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.runelite.api.TileItem;
import net.runelite.api.widgets.Widget;
import net.runelite.client.plugins.squire.SetupSelection;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class FightTasksTest extends PluginScene {

    @BeforeEach
    void arena() {
        fight();
    }

    @Test
    void attacksTheBossFromASafeTileInMeleeReach() {
        // The boss at ANCHOR is out of reach from WEST, so nothing happens.
        assertEquals(List.of(), tick());

        boss.setWorldLocation(WEST.dx(1));
        assertEquals(List.of("NPC " + BOSS_ID + ": " + hidden(AttackBossTask.class, "stringConstants", 1)), tick());

        // This tile, (1118,3426), touches the boss but is not WEST, EAST or SOUTH, and no attack
        // follows.
        client.localPlayer.setWorldLocation(WEST.dx(1).dy(1));
        assertEquals(List.of(), tick());
    }

    @Test
    void clicksTwoOfTheVisibleSpores() {
        int base = 0x341000b;
        for (int i = 0; i < 6; i++) {
            // Six widgets, base down to base-5, are all visible except base-4.
            client.widgets.put(base - i, new Widget(base - i, i != 4));
        }
        List<String> clicks = tick();
        assertEquals(2, clicks.size());
        assertFalse(clicks.contains("Widget " + (base - 4) + ": " + hidden(ClickSporesTask.class, "stringConstants", 0)));
    }

    @Test
    void castsAThrallWhenOneCanBeUsedOnATarget() {
        client.thrallReady = true;
        // A ready thrall with no target NPC casts nothing.
        assertEquals(List.of(), tick());

        client.npcs.add(new NPC(1, (String) hidden(ThrallTask.class, "STRINGS", 0), ANCHOR, (String) hidden(ThrallTask.class, "STRINGS", 1)));
        // An NPC with name STRINGS[0] and action STRINGS[1] gets a cast; the tick after casts
        // nothing.
        assertEquals(List.of("cast thrall"), tick());
        assertEquals(List.of(), tick());
    }

    @Test
    void startsTheFightWithEnoughFoodElseFlagsBanking() {
        // Removing the fight object lets Start Fight act; four food items match the default
        // minimum.
        client.objects.removeIf(o -> o.getId() == StringConstants.fightObjectId);
        String food = (String) hidden(StartFightTask.class, "strings", 2);
        for (int i = 0; i < 4; i++) {
            client.inventory.add(new Item(385, "Shark", food));
        }
        assertEquals(List.of("NPC " + BOSS_ID + ": " + hidden(StartFightTask.class, "strings", 1)), tick());
        assertFalse(plugin.isBankOnStart());

        // With three food items no fight starts, and bankOnStart is set instead.
        client.inventory.remove(0);
        assertEquals(List.of(), tick());
        assertTrue(plugin.isBankOnStart());
    }

    @Test
    void flicksTheProtectionPrayerByProjectileAndTheOffensiveOneByVarbit() {
        NPC vardorvis = new NPC(BOSS_ID, (String) hidden(PrayerFlickTask.class, "STRINGS", 0), ANCHOR);
        // Renaming the boss to PrayerFlickTask's name and having it target the player brings up
        // four prayers on the first tick.
        vardorvis.setInteracting(client.localPlayer);
        client.npcs.set(0, vardorvis);
        tick();
        assertEquals(Set.of(Prayer.INCREDIBLE_REFLEXES, Prayer.ULTIMATE_STRENGTH, Prayer.STEEL_SKIN, Prayer.PROTECT_FROM_MELEE), client.activePrayers);

        // With varbit 3909 at 8 and a projectile present, the set switches to Piety and Protect
        // from Missiles.
        client.varbits.put(3909, 8);
        client.projectiles.add(new Projectile(StringConstants.PROJECTILE_ID, ANCHOR, 30));
        tick();
        assertEquals(Set.of(Prayer.PIETY, Prayer.PROTECT_FROM_MISSILES), client.activePrayers);

        // Without the fight object every prayer is turned off.
        client.objects.removeIf(o -> o.getId() == StringConstants.fightObjectId);
        tick();
        assertTrue(client.activePrayers.isEmpty());
    }

    @Test
    void lootsAnItemElseFlagsBankingWhenFull() {
        client.groundItems.add(new TileItem(4151, StringConstants.lootNames.get(0), ANCHOR));
        assertEquals(List.of("TileItem 4151: " + hidden(LootingTask.class, "STRINGS", 1)), tick());

        // With 28 items in the inventory the loot is left, and bankOnStart is set.
        for (int i = 0; i < 28; i++) {
            client.inventory.add(new Item(385, "Shark", "Eat"));
        }
        assertEquals(List.of(), tick());
        assertTrue(plugin.isBankOnStart());
    }

    @Test
    void drinksStaminaWhenRunIsLow() {
        client.inventory.add(new Item(12625, "Stamina potion(4)"));
        // Holding the potion at the starting run energy drinks nothing.
        assertEquals(List.of(), tick());

        client.runEnergy = 20;
        assertEquals(List.of("Item 12625: " + hidden(StaminaTask.class, "strings", 1)), tick());

        // While boosted, 20 energy no longer triggers a drink, but 5 does, using strings[0]
        // instead of strings[1].
        client.staminaBoosted = true;
        assertEquals(List.of(), tick());
        client.runEnergy = 5;
        assertEquals(List.of("Item 12625: " + hidden(StaminaTask.class, "strings", 0)), tick());
    }

    @Test
    void drinksABoostInTheFight() {
        client.inventory.add(new Item(12695, "Super combat potion(4)", "Drink"));
        assertEquals(List.of("drink Super combat potion(4)"), tick());
    }

    @Test
    void togglesRunOnWithEnoughEnergy() {
        client.runEnabled = false;
        // 5 energy leaves run off; 50 turns it on.
        client.runEnergy = 5;
        assertEquals(List.of(), tick());
        client.runEnergy = 50;
        assertEquals(List.of("run on"), tick());
    }

    @Test
    void specsWithTheSpecGearElseSwapsBackToTheLoadout() {
        // Enum 906 holds an entry for the spec weapon 13652, and the spec gear is checked against
        // it.
        client.enums.put(906, new EnumComposition(Map.of(13652, 500)));
        EquipmentSetup specGear = new EquipmentSetup(Map.of(EquipmentInventorySlot.WEAPON, 13652));
        configure("specGear", new SetupSelection("claws", specGear));
        configure("bankLoadout", new SetupSelection("main", new BankLoadout(Map.of(), new EquipmentSetup(Map.of(EquipmentInventorySlot.WEAPON, 4151)))));
        client.hitpoints = 60;

        // At 60 hitpoints, under specHp 99, one tick equips the spec gear and turns the spec on.
        assertEquals(List.of("equip {WEAPON=13652}", "spec on"), tick());

        client.specEnergy = 40;
        // At 40 spec energy the tick equips the loadout's weapon 4151 instead.
        assertEquals(List.of("equip {WEAPON=4151}"), tick());

        client.specEnergy = 100;
        client.enums.put(906, new EnumComposition(Map.of()));
        // An enum without the weapon gives a warning instead of a spec, even at full energy.
        assertEquals(List.of("WARN " + hidden(SpecGearTask.class, "WEAPON_WARNING")), tick());
    }
}
