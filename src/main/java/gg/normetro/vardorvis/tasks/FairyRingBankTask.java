/*
 * During an active death, fetches one of item 772 from the bank that was nearest when the task
 * first ran. Successive calls walk there, open the bank and withdraw, stopping once the inventory
 * holds the item.
 */
package gg.normetro.vardorvis.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;

/**
 * Walks to the nearest bank and withdraws the item needed for the fairy ring.
 */
@TaskDesc(name = "Grabbing fairy ring item [DEATH]", priority = Integer.MAX_VALUE, blocking = true)
public class FairyRingBankTask extends DeathBaseTask {

    /**
     * Chosen on the first call that gets past the early exit and kept afterwards, so later calls
     * head to the same bank even if another becomes nearer.
     */
    private BankLocation bankLocation;

    public FairyRingBankTask() {
    }

    @Override
    public boolean act() {
        if (!isDeathActive() || Inventory.contains(772)) {
            return false;
        }

        if (bankLocation == null) {
            bankLocation = BankLocation.getNearest();
        }

        if (bankLocation.getArea().contains(Players.getLocal())) {
            if (Bank.isOpen()) {
                Bank.withdraw(772, 1, Bank.WithdrawMode.DEFAULT);
                return true;
            }
            // If opening fails, control falls through to the walk below.
            if (Bank.open()) {
                return true;
            }
        }

        Movement.walkTo(bankLocation.getArea());
        return true;
    }
}
