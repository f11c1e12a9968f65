/*
 * Base of the plugin tests. Before each test it builds a fresh Client with the player in Lumbridge
 * and run on, launches the plugin through Start.launch, and keeps the injector, plugin and event
 * bus. fight() lays out the arena, and tick() advances one game tick and returns only that tick's
 * actions. hidden() reads private static constants by reflection, so the tests compare against the
 * plugin's own strings instead of copies.
 */
package gg.normetro.vardorvis;

import com.google.inject.Injector;

import gg.normetro.client.Start;
import gg.normetro.vardorvis.tasks.StringConstants;
import gg.normetro.vardorvis.tasks.VardorvisTask;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import org.junit.jupiter.api.BeforeEach;

/**
 * Starts the plugin in the host stand-in as the start does, and sets fight scenes up.
 */
public abstract class PluginScene {
    protected static final WorldPoint LUMBRIDGE = new WorldPoint(3222, 3218, 0);
    // The anchor object of the arena and the tiles the tasks derive from it
    protected static final WorldPoint ANCHOR = new WorldPoint(1120, 3420, 0);
    /**
     * With ANCHOR at (1120,3420): WEST is (1122,3425) moved 5 west, giving (1117,3425); EAST is
     * (1118,3427) and SOUTH is (1118,3423).
     */
    protected static final WorldPoint WEST = ANCHOR.dx(2).dy(5).dx(-5);
    protected static final WorldPoint EAST = WEST.dx(1).dy(2);
    protected static final WorldPoint SOUTH = WEST.dx(1).dy(-2);
    protected static final int BOSS_ID = 12223;

    protected Client client;
    protected Injector injector;
    protected SquireVardorvis plugin;
    protected EventBus eventBus;
    protected NPC boss;

    @BeforeEach
    void launch() {
        // A new Client each test keeps actions, NPCs, varbits and the inventory from leaking
        // between tests.
        client = new Client();
        client.localPlayer = new Player("Squire", LUMBRIDGE);
        client.runEnabled = true;
        // launch registers and starts the plugin, so its task list is built before any test body
        // runs.
        injector = Start.launch(client);
        plugin = injector.getInstance(SquireVardorvis.class);
        eventBus = injector.getInstance(EventBus.class);
    }

    // In the instance at the west tile, the boss away from it, the fight object up
    protected void fight() {
        client.instanced = true;
        client.localPlayer.setWorldLocation(WEST);
        client.objects.add(new TileObject(StringConstants.anchorObjectId, "Anchor", ANCHOR));
        // The fight object is three tiles south of the anchor, at (1120,3417); tests remove it to
        // stand for the time outside a fight.
        client.objects.add(new TileObject(StringConstants.fightObjectId, "Rock", ANCHOR.dy(-3)));
        // The boss name comes from VardorvisTask, so the NPC matches whatever name the tasks look
        // for.
        boss = new NPC(BOSS_ID, (String) hidden(VardorvisTask.class, "TARGET_NPC_NAME"), ANCHOR, "Attack");
        client.npcs.add(boss);
    }

    protected void configure(String key, Object value) {
        injector.getInstance(ConfigManager.class).setConfiguration(SquireVardorvisConfig.GROUP, key, value);
    }

    // The actions of one game tick
    protected List<String> tick() {
        // The action count is taken before the tick, and the slice is copied so the result stays
        // valid after later ticks add actions.
        int from = client.actions.size();
        client.tick(eventBus);
        return new ArrayList<>(client.actions.subList(from, client.actions.size()));
    }

    protected static Object hidden(Class<?> owner, String field) {
        try {
            // The checked exception becomes an IllegalStateException, so a misspelled field fails
            // the test at once and callers need no throws clause.
            return Start.hidden(owner, field);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    protected static Object hidden(Class<?> owner, String field, int index) {
        // The cast to Object[] suits String arrays; an int[] field would throw ClassCastException
        // here, which is why AxeTest casts its int[] directly.
        return ((Object[]) hidden(owner, field))[index];
    }
}
