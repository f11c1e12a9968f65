// Stand-in for the host client (RuneLite API): holds the whole game state that the plugin reads,
// set up by the start or a test, and the action log of everything the plugin did through the host.
// The loaded 104x104 scene is centred on the local player.
package net.runelite.api;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.IntStream;

import net.runelite.api.events.GameTick;
import net.runelite.api.widgets.Widget;
import net.runelite.client.eventbus.EventBus;
import net.unethicalite.api.account.LocalPlayer;
import net.unethicalite.client.Static;

public class Client {
    public Player localPlayer;
    public final List<NPC> npcs = new ArrayList<>();
    public final List<TileObject> objects = new ArrayList<>();
    public final List<TileItem> groundItems = new ArrayList<>();
    public final List<Projectile> projectiles = new ArrayList<>();
    public final Map<Integer, Widget> widgets = new HashMap<>();
    public final Map<Integer, Integer> varbits = new HashMap<>();
    public final Map<Integer, EnumComposition> enums = new HashMap<>();
    public boolean instanced;
    public int tickCount;

    public final List<Item> inventory = new ArrayList<>();
    public final List<Item> bank = new ArrayList<>();
    public final Map<EquipmentInventorySlot, Integer> equipment = new EnumMap<>(EquipmentInventorySlot.class);
    public boolean bankOpen;

    public int runEnergy = 100;
    public boolean runEnabled;
    public boolean staminaBoosted;
    public int hitpoints = 99;
    public int prayerPoints = 99;
    public final Set<Prayer> activePrayers = new HashSet<>();
    public int specEnergy = 100;
    public boolean specEnabled;
    // What is left of a potion boost, in percent of a fresh one
    public int boost;
    public boolean thrallReady;
    public LocalPlayer.AccountType accountType = LocalPlayer.AccountType.NORMAL;

    public boolean dialogOpen;
    public final List<String> dialogOptions = new ArrayList<>();

    public final List<String> actions = new ArrayList<>();

    public Client() {
        Static.setClient(this);
    }

    public void log(String action) {
        actions.add(action);
    }

    // One game tick: the tick count moves on and GameTick is posted
    public void tick(EventBus eventBus) {
        tickCount++;
        eventBus.post(new GameTick());
    }

    public Player getLocalPlayer() {
        return localPlayer;
    }

    public boolean isInInstancedRegion() {
        return instanced;
    }

    public int getTickCount() {
        return tickCount;
    }

    public Widget getWidget(int packedId) {
        return widgets.get(packedId);
    }

    public int getVarbitValue(int varbit) {
        return varbits.getOrDefault(varbit, 0);
    }

    public EnumComposition getEnum(int id) {
        return enums.get(id);
    }

    public int getBaseX() {
        return localPlayer == null ? 0 : localPlayer.getWorldLocation().getWorldX() - 52;
    }

    public int getBaseY() {
        return localPlayer == null ? 0 : localPlayer.getWorldLocation().getWorldY() - 52;
    }

    public int getPlane() {
        return localPlayer == null ? 0 : localPlayer.getWorldLocation().getPlane();
    }

    // The 64x64 regions that the loaded scene covers
    public int[] getMapRegions() {
        IntStream.Builder regions = IntStream.builder();
        for (int rx = getBaseX() >> 6; rx <= (getBaseX() + 103) >> 6; rx++) {
            for (int ry = getBaseY() >> 6; ry <= (getBaseY() + 103) >> 6; ry++) {
                regions.add((rx << 8) | ry);
            }
        }
        return regions.build().toArray();
    }
}
