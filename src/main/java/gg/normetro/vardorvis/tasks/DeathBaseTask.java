package gg.normetro.vardorvis.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.client.plugins.fw.Task;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.Player;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;

/**
 * Base of the tasks that recover from a death: run() marks a death as begun once the local player is dead.
 */
public abstract class DeathBaseTask extends Task {

    /**
     * Shared by the death tasks: active from the death until the items are taken back.
     */
    @Singleton
    @Getter
    @Setter
    public static class DeathState {
        private boolean active;
        private boolean completed;
    }

    // The tiles around the spot where the death items are picked up again
    protected final WorldArea deathArea = new WorldArea(new WorldPoint(1112, 3423, 0), new WorldPoint(1122, 3433, 0));

    @Inject
    protected DeathState deathState;

    @Override
    public boolean run() {
        Player local = Players.getLocal();
        if (local != null && local.isDead()) {
            deathState.setActive(true);
            deathState.setCompleted(false);
        }
        return act();
    }

    public abstract boolean act();

    protected boolean isDeathActive() {
        return deathState.isActive();
    }
}
