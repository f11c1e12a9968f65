/*
 * Declares the plugin's settings in config group "squirevardorvis". Each default method supplies
 * the value used until ConfigManager holds one under that item's keyName. The tests and Start
 * write these keys through ConfigManager.setConfiguration with GROUP.
 */
package gg.normetro.vardorvis;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;
import net.runelite.client.plugins.squire.SetupSelection;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;

@ConfigGroup(SquireVardorvisConfig.GROUP)
public interface SquireVardorvisConfig extends Config {
    /**
     * PluginTest shows the plugin rereads bankOnStart only for a change under this group; the same
     * key set under "other" leaves it unchanged.
     */
    String GROUP = "squirevardorvis";

    @ConfigItem(keyName = "bankOnStart", name = "Bank on start", description = "Go to the bank before the first fight")
    default boolean bankOnStart() {
        return false;
    }

    /**
     * BankingTest sets this with hitpoints at 30 and gets an eat click instead of the walk to the
     * bank; at 60 the walk follows.
     */
    @ConfigItem(keyName = "earlyBank", name = "Eat on the way", description = "Eat while walking to the bank")
    default boolean earlyBank() {
        return false;
    }

    @ConfigItem(keyName = "bank", name = "Bank", description = "The bank to restock at")
    default BankLocation bank() {
        return BankLocation.VARROCK_WEST_BANK;
    }

    @ConfigItem(keyName = "eatAt", name = "Eat at", description = "Hitpoints to eat at")
    default int eatAt() {
        return 50;
    }

    /**
     * FightTasksTest starts the fight with four food items, the default here; with three, no fight
     * starts and bankOnStart is set.
     */
    @ConfigItem(keyName = "food", name = "Food", description = "Least food to start a fight with")
    default int food() {
        return 4;
    }

    @ConfigItem(keyName = "specGear", name = "Spec gear", description = "Equipment setup to spec with")
    default SetupSelection specGear() {
        // A selection with no setup; BankingTest shows that reaching the bank with this default
        // bankLoadout logs an error instead of withdrawing.
        return new SetupSelection(null);
    }

    /**
     * FightTasksTest specs at 60 hitpoints, which is under this default.
     */
    @ConfigItem(keyName = "specHp", name = "Spec HP", description = "Your hitpoints at or under which to spec")
    default int specHp() {
        return 99;
    }

    @ConfigItem(keyName = "bankLoadout", name = "Bank loadout", description = "Loadout to withdraw at the bank")
    default SetupSelection bankLoadout() {
        return new SetupSelection(null);
    }
}
