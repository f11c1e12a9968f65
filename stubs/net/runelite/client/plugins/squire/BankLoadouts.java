// Stand-in for the host client's Squire modules: takes a loadout's missing items out of the bank.
package net.runelite.client.plugins.squire;

import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.api.items.Bank;

public class BankLoadouts {
    // True once nothing of the loadout is missing, trying at most the given number of times
    public static boolean withdrawWithRetries(BankLoadout loadout, int retries) {
        for (int i = 0; i < retries && loadout.needsToBank(); i++) {
            if (!Bank.isOpen()) {
                Bank.open();
            }
            for (int id : loadout.getItems().keySet()) {
                int missing = loadout.missing(id);
                if (missing > 0) {
                    Bank.withdraw(id, missing, Bank.WithdrawMode.DEFAULT);
                }
            }
        }
        return !loadout.needsToBank();
    }
}
