/*
 * Checks the axe tracker. It turns the offset of each axe NPC's spawn from REFERENCE into a
 * position number. On the next tick it turns the positions spawned together into a scheduled
 * dodge, which the tasks carry out by stepping between WEST, EAST and SOUTH.
 */
package gg.normetro.vardorvis.tasks;

import gg.normetro.vardorvis.PluginScene;

import java.util.List;

import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.NpcSpawned;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class AxeTest extends PluginScene {
    // The tile the tracker measures spawns from
    private static final WorldPoint REFERENCE = ANCHOR.dx(2).dy(5);

    private VardorvisAxeTracker tracker;

    @BeforeEach
    void arena() {
        fight();
        tracker = injector.getInstance(VardorvisAxeTracker.class);
    }

    private void spawnAxe(int dx, int dy) {
        NPC axe = new NPC(StringConstants.axeNpcId, "Axe", REFERENCE.dx(-dx).dy(-dy));
        client.npcs.add(axe);
        // The axe is added to the client's NPCs as well as announced, so later lookups by the
        // tasks can find it.
        eventBus.post(new NpcSpawned(axe));
    }

    @Test
    void spawnOffsetsMapToAxePositions() {
        // Read in order, the offsets give positions 3, 2, 1, 5, 6, 7, 4, 8, and the centre (1,1)
        // gives -1. The NPC with another id adds no entry, so the list has nine entries.
        int[][] offsets = {{6, 6}, {6, 1}, {6, -4}, {-4, 6}, {-4, 1}, {-4, -4}, {1, 6}, {1, -4}, {1, 1}};
        for (int[] offset : offsets) {
            spawnAxe(offset[0], offset[1]);
        }
        NPC other = new NPC(StringConstants.axeNpcId + 1, "Other", REFERENCE);
        eventBus.post(new NpcSpawned(other));
        assertEquals(List.of(3, 2, 1, 5, 6, 7, 4, 8, -1), tracker.getSpawnedAxes());
    }

    @Test
    void axeIsDodgedEastOnTheDueTickThenBackWestWhenTheVarbitSaysSo() {
        spawnAxe(6, 1);
        // The first tick moves the spawned positions into the schedule, leaving the spawned list
        // empty.
        tick();
        assertTrue(tracker.getSpawnedAxes().isEmpty());

        assertEquals(List.of("step to " + EAST), tick());
        assertEquals(List.of(), tick());
        // Position 2 alone steps east on the second tick and then waits. Once the varbit at
        // constants[11] reads 2, it steps back west once.
        client.varbits.put(((int[]) hidden(VardorvisAxeTracker.class, "constants"))[11], 2);
        assertEquals(List.of("step to " + WEST), tick());
        assertEquals(List.of(), tick());
    }

    @Test
    void axeSchedulesByWhichPositionsSpawned() {
        // Positions 2 and 1 together: the south tile, on the next tick
        spawnAxe(6, 1);
        spawnAxe(6, -4);
        tick();
        assertEquals(List.of("step to " + SOUTH), tick());

        // Positions 2, 1 and 3: east, then back west at once as the spot is only safe for that tick
        client.localPlayer.setWorldLocation(WEST);
        spawnAxe(6, 1);
        spawnAxe(6, -4);
        spawnAxe(6, 6);
        tick();
        assertEquals(List.of("step to " + EAST), tick());
        assertEquals(List.of("step to " + WEST), tick());

        // Position 6 alone: six ticks on
        spawnAxe(-4, 1);
        tick();
        assertEquals(client.tickCount + 6, tracker.getScheduledAxes().get(0).getTick());
    }
}
