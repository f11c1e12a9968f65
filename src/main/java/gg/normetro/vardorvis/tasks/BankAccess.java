package gg.normetro.vardorvis.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import lombok.Getter;

import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.game.Combat;

/**
 * Snapshot of the fight state, taken at the start of each game tick, before the tasks run.
 */
@Singleton
public class BankAccess {

    private final VardorvisAxeTracker axeTracker;

    @Getter
    private int axeState;
    @Getter
    private int hp;

    @Inject
    public BankAccess(VardorvisAxeTracker axeTracker) {
        this.axeTracker = axeTracker;
    }

    @Subscribe(priority = 1)
    public void onGameTick(GameTick tick) {
        axeState = axeTracker.getAxeVarbit();
        hp = Combat.getCurrentHealth();
    }

    public void reset() {
        axeState = 0;
        hp = 0;
    }
}
