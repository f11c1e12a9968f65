/*
 * A combat task that fires the special attack with a configured spec equipment setup. It does so
 * only when the player's energy covers that weapon's cost and the player's hp is in range;
 * otherwise it swaps back to the bank loadout's equipment. act returns true only on the path that
 * toggles the special attack, and every other path returns false. The weapon has to be a key of
 * client enum 906, which also supplies the cost through getSpecCost. The two message strings are
 * decoded once, when the class loads, by the XOR helper decrypt.
 */
package gg.normetro.vardorvis.tasks;

import com.google.inject.Inject;

import gg.normetro.api.combat.CombatOptions;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.vardorvis.SquireVardorvis;
import gg.normetro.vardorvis.SquireVardorvisConfig;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.game.Combat;
import net.unethicalite.client.Static;

@TaskDesc(
        name = "Handling Spec and Gear",
        priority = 100000
)

public class SpecGearTask extends VardorvisTask
{
    private static final String SKIPPED_SELECTION = decrypt("", "");
    private static final String WEAPON_WARNING = decrypt("", "");

    @Inject
    protected SpecGearTask(SquireVardorvis vardorvis, SquireVardorvisConfig config, VardorvisAxeTracker axeTracker, BankAccess bankAccess, Client client) {
        super(vardorvis, config, axeTracker, bankAccess, client);
    }

    @Override
    public boolean act()
    {

        String selectedSpecGear = config.specGear().getSelected();
        // A null selection, or one equal to the skipped marker, means no spec gear is configured,
        // so act does nothing and returns false.
        boolean hasSpecGear = isNonNull(selectedSpecGear) && !selectedSpecGear.equals(SKIPPED_SELECTION);

        if (hasSpecGear)
        {
            boolean specEnabled = isAtLeast(CombatOptions.getSpecialAttackEnergy(), getSpecCost());
            // hp must lie between 40 and config.specHp(), inclusive at both ends. For example,
            // with specHp 70, hp 55 passes, while hp 35 and hp 80 both fail. If specHp is below
            // 40, no hp value passes.
            boolean healthOk = isAtMost(bankAccess.getHp(), config.specHp()) && !isLessThan(bankAccess.getHp(), 40);

            if (specEnabled && healthOk)
            {
                int currentWeapon = getSpecGearSetup().get(EquipmentInventorySlot.WEAPON);
                // the weapon must be one of the keys of the spec cost enum
                boolean isMatch = Arrays.stream(Static.getClient().getEnum(906).getKeys()).anyMatch(item ->
                {
                        return isEqual(item, currentWeapon);
                });

                // This check comes before any swap, so a setup whose weapon is not listed is never
                // put on.
                if (!isMatch)
                {
                    Log.warn(WEAPON_WARNING);
                    return false;
                }

                // The swap happens only when the setup is not already worn, and the toggle below
                // still runs in the same call.
                if (!getSpecGearSetup().isEquipped())
                {
                    getSpecGearSetup().swap();
                }

                // Returning here when the special attack is already active keeps toggleSpec from
                // switching it off.
                if (CombatOptions.isSpecialAttackActivated()) {
                    return false;
                }
                
                 Combat.toggleSpec();

                 return true;
            }
            else
            {
                // This runs when either energy or hp fails, and it puts the loadout's gear back
                // on.
                equipSpecGear();
                return false;
            }
        }

        return false;
    }

    /**
     * These are plain comparison wrappers; each returns exactly the result of its operator.
     */
    private static boolean isNonNull(Object a) {
        if(a != null)
        {
            return true;
        }
        else {
            return false;
        }
    }

    private static boolean isEqual(int a,int b)
    {
        if(a == b)
        {
            return true;
        } else{
            return false;
        }
    }

    private static boolean isAtLeast(int a, int b)
    {
        if (a >= b)
        {
            return true;
        }else{
            return false;
        }
    }

    private static boolean isLessThan(int a,int b)
    {
        if(a < b)
        {
            return true;
        }
        else {
            return false;
        }
    }

    private static boolean isAtMost(int a,int b)
    {
        if(a <= b)
        {
            return true;
        }else{
            return false;
        }
    }

    /**
     * Uses the same Base64-then-cyclic-XOR decoding as the overlay's xorDecode, and it does not
     * catch exceptions either.
     */
    private static String decrypt(String encoded,String key)
    {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)),StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();

        char[] keyChars = key.toCharArray();
        int index = 0;

        for (char c : encoded.toCharArray())
        {

            result.append((char) (c ^ keyChars[index % keyChars.length]));
            index++;

        }

        return String.valueOf(result);
    }

    private int getSpecCost()
    {
        // The cost is looked up for the setup's weapon, not the weapon currently worn, so the
        // energy check can pass before the swap. Integer division truncates the enum value: 500
        // becomes 50 and 255 becomes 25.
        int specGearWeapon = getSpecGearSetup().get(EquipmentInventorySlot.WEAPON);
        // the enum holds the cost in tenths of a percent
        return Static.getClient().getEnum(906).getIntValue(specGearWeapon) / 10;

    }

    private EquipmentSetup getSpecGearSetup()
    {
        return config.specGear().selected(EquipmentSetup.class);
    }

    /**
     * This equips the bank loadout's equipment setup, not the spec setup, and only when that setup
     * is not already worn.
     */
    private void equipSpecGear()
    {
        BankLoadout bankLoadout = config.bankLoadout().selected(BankLoadout.class);
        EquipmentSetup setup = bankLoadout.getEquipmentSetup();
        if (!setup.isEquipped()) {
            setup.swap();
        }

    }
}
