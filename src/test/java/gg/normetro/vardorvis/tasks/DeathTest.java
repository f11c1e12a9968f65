/*
 * Traces death recovery tick by tick. With the player dead, the tasks walk to the bank, open it
 * and withdraw item 772. They then walk to the death spot and interact with the grave NPC. When
 * that NPC is gone, DeathState becomes inactive and completed.
 */
package gg.normetro.vardorvis.tasks;

import gg.normetro.vardorvis.PluginScene;

import java.util.List;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import org.junit.jupiter.api.Test;

import static net.unethicalite.api.movement.pathfinder.model.BankLocation.VARROCK_WEST_BANK;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class DeathTest extends PluginScene {

    @Test
    void afterADeathTakesTheFairyRingItemWalksBackAndGrabsTheItems() {
        WorldPoint deathSpot = new WorldPoint(1117, 3428, 0);
        // The death spot (1117,3428) lies in deathArea, and the grave stands two tiles east at
        // (1119,3428).
        NPC deathItems = new NPC(9856, "Grave", deathSpot.dx(2));
        client.npcs.add(deathItems);
        client.bank.add(new Item(772, "Dramen staff"));
        client.localPlayer.setDead(true);
        // A dead player marks the death as active, and the first action walks to the first tile of
        // the bank's area.
        assertEquals(List.of("walk to " + VARROCK_WEST_BANK.getArea().toWorldPointList().get(0)), tick());

        // The player is alive again from here on; recovery goes on because DeathBaseTask.run only
        // sets the state when the player is dead and never clears it.
        client.localPlayer.setDead(false);
        assertEquals(List.of("bank open"), tick());
        assertEquals(List.of("bank withdraw 772 x1"), tick());
        assertEquals(List.of("walk to " + deathSpot), tick());
        assertEquals(List.of("NPC 9856: " + hidden(GrabDeathItemsTask.class, "INTERACT_ACTION")), tick());

        DeathBaseTask.DeathState state = injector.getInstance(DeathBaseTask.DeathState.class);
        assertTrue(state.isActive());
        // Removing the grave NPC is what ends recovery on the next tick.
        client.npcs.remove(deathItems);
        tick();
        assertFalse(state.isActive());
        assertTrue(state.isCompleted());
    }
}
