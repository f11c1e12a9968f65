package gg.normetro.vardorvis.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.vardorvis.SquireVardorvis;
import gg.normetro.vardorvis.SquireVardorvisConfig;

import net.runelite.api.Client;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.client.Static;

@TaskDesc(name = "Dodging Axe", priority = 5000, blocking = true)
public class DodgeAxeTask extends VardorvisTask {

    private static final int[] intConstants = new int[]{0, 1, 2};

    @Inject
    protected DodgeAxeTask(SquireVardorvis plugin, SquireVardorvisConfig config, VardorvisAxeTracker axeTracker, BankAccess bankAccess, Client client) {
        super(plugin, config, axeTracker, bankAccess, client);
    }


    private boolean inSafeSpot = intConstants[0] != 0;

    private static boolean isZero7(int object) {
        return object == 0;
    }

    private static boolean isPositive(int object1) {
        return object1 > 0;
    }

    private static boolean isEqual(int object1, int object2) {
        return object1 == object2;
    }

    private static boolean isLessThan(int object1, int object2) {
        return object1 < object2;
    }

    private static boolean isNonZero(int object1) {
        return object1 != 0;
    }

    @Override
    public boolean act() {
        int currentTick = Static.getClient().getTickCount();
        axeTracker.getScheduledAxes().removeIf(axe -> (isLessThan(axe.getWidth(), currentTick) ? intConstants[1] : intConstants[0]) != 0);
        // No axe due on this tick
        if (!isPositive(axeTracker.getScheduledAxes().size()) || !isEqual(axeTracker.getScheduledAxes().get(intConstants[0]).width, currentTick)) {
            if (isNonZero((localPlayer.getWorldLocation().equals(this.westPoint) ? intConstants[1] : intConstants[0]))) {
                this.inSafeSpot = intConstants[0] != 0;
                return intConstants[0] != 0;
            }
            if (!isZero7((this.inSafeSpot ? intConstants[1] : intConstants[0])) || !isLessThan(bankAccess.getAxeState(), intConstants[2])) {
                Movement.setDestination(this.westPoint);
                return intConstants[1] != 0;
            }
            return intConstants[0] != 0;
        }
        RenderState renderState = axeTracker.getScheduledAxes().get(intConstants[0]);
        this.inSafeSpot = renderState.visible;
        if (isZero7(renderState.height)) {
            Movement.setDestination(this.eastPoint);
        }
        if (isEqual(renderState.height, intConstants[1])) {
            Movement.setDestination(this.southPoint);
        }
        axeTracker.getScheduledAxes().remove(intConstants[0]);
        return intConstants[1] != 0;
    }

}
