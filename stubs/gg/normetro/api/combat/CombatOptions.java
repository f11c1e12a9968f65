// Stand-in for the host client's API (gg.normetro.api): the combat options tab, special attack bar.
package gg.normetro.api.combat;

import net.unethicalite.client.Static;

public class CombatOptions {
    // In percent
    public static int getSpecialAttackEnergy() {
        return Static.getClient().specEnergy;
    }

    public static boolean isSpecialAttackActivated() {
        return Static.getClient().specEnabled;
    }
}
