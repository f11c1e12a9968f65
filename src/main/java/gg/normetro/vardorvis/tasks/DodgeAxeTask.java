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

    @Inject
    protected DodgeAxeTask(SquireVardorvis plugin, SquireVardorvisConfig config, VardorvisAxeTracker axeTracker, BankAccess bankAccess, Client client) {
        super(plugin, config, axeTracker, bankAccess, client);
    }


    private boolean inSafeSpot;

    @Override
    public boolean act() {
        int currentTick = Static.getClient().getTickCount();
        axeTracker.getScheduledAxes().removeIf(axe -> axe.getTick() < currentTick);
        // No axe due on this tick
        if (axeTracker.getScheduledAxes().isEmpty() || axeTracker.getScheduledAxes().get(0).tick != currentTick) {
            if (localPlayer.getWorldLocation().equals(this.westPoint)) {
                this.inSafeSpot = false;
                return false;
            }
            if (this.inSafeSpot || bankAccess.getAxeState() >= 2) {
                Movement.setDestination(this.westPoint);
                return true;
            }
            return false;
        }
        RenderState renderState = axeTracker.getScheduledAxes().get(0);
        this.inSafeSpot = renderState.safeSpot;
        if (renderState.dodgeSpot == 0) {
            Movement.setDestination(this.eastPoint);
        }
        if (renderState.dodgeSpot == 1) {
            Movement.setDestination(this.southPoint);
        }
        axeTracker.getScheduledAxes().remove(0);
        return true;
    }

}
