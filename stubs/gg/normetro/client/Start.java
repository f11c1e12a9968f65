// Example start: does the part of the host client, which no registry serves, in loading the plugin.
// It builds a small scene in the Client stand-in, creates the injector as the client does, starts
// SquireVardorvis, then posts events and game ticks and prints what the plugin did on each tick.
package gg.normetro.client;

import com.google.inject.Guice;
import com.google.inject.Injector;

import gg.normetro.vardorvis.SquireVardorvis;
import gg.normetro.vardorvis.SquireVardorvisConfig;
import gg.normetro.vardorvis.tasks.StringConstants;
import gg.normetro.vardorvis.tasks.VardorvisAxeTracker;
import gg.normetro.vardorvis.tasks.VardorvisTask;

import java.lang.reflect.Field;
import java.util.Map;

import net.runelite.api.ChatMessageType;
import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.NpcSpawned;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.squire.SetupSelection;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.runelite.client.ui.overlay.OverlayManager;

public class Start {
    // Binds the client's services and the plugin, installs the plugin as a module, registers and starts it
    public static Injector launch(Client client) {
        EventBus eventBus = new EventBus();
        SquireVardorvis plugin = new SquireVardorvis();
        Injector injector = Guice.createInjector(binder -> {
            binder.bind(Client.class).toInstance(client);
            binder.bind(EventBus.class).toInstance(eventBus);
            binder.bind(ConfigManager.class).toInstance(new ConfigManager(eventBus));
            binder.bind(OverlayManager.class).toInstance(new OverlayManager());
            binder.bind(SquireVardorvis.class).toInstance(plugin);
            binder.install(plugin);
        });
        eventBus.register(plugin);
        plugin.startUp();
        return injector;
    }

    // A constant that the plugin keeps hidden, read from the running program
    public static Object hidden(Class<?> owner, String field) throws ReflectiveOperationException {
        Field f = owner.getDeclaredField(field);
        f.setAccessible(true);
        return f.get(null);
    }

    private static int printed;

    private static void tick(Client client, EventBus eventBus) {
        client.tick(eventBus);
        System.out.println("tick " + client.tickCount + ": " + client.actions.subList(printed, client.actions.size()));
        printed = client.actions.size();
    }

    public static void main(String[] args) throws ReflectiveOperationException {
        Client client = new Client();
        client.localPlayer = new Player("Squire", new WorldPoint(3222, 3218, 0));
        client.bank.add(new Item(385, "Shark", "Eat"));
        client.bank.add(new Item(385, "Shark", "Eat"));
        Injector injector = launch(client);
        EventBus eventBus = injector.getInstance(EventBus.class);
        ConfigManager configManager = injector.getInstance(ConfigManager.class);

        System.out.println("-- restock at the bank, then walk to the boss");
        EquipmentSetup gear = new EquipmentSetup(Map.of());
        configManager.setConfiguration(SquireVardorvisConfig.GROUP, "bankLoadout",
                new SetupSelection("main", new BankLoadout(Map.of(385, 2), gear)));
        configManager.setConfiguration(SquireVardorvisConfig.GROUP, "bankOnStart", true);
        for (int i = 0; i < 4; i++) {
            tick(client, eventBus);
        }

        System.out.println("-- in the boss's instance: the fight starts and an axe spawns");
        WorldPoint anchor = new WorldPoint(1120, 3420, 0);
        WorldPoint west = anchor.dx(2).dy(5).dx(-5);
        client.instanced = true;
        client.localPlayer.setWorldLocation(west);
        client.objects.add(new TileObject(StringConstants.anchorObjectId, "Anchor", anchor));
        client.objects.add(new TileObject(StringConstants.fightObjectId, "Rock", anchor.dy(-2)));
        NPC boss = new NPC(12223, (String) hidden(VardorvisTask.class, "TARGET_NPC_NAME"), west.dx(1), "Attack");
        client.npcs.add(boss);
        boss.setInteracting(client.localPlayer);
        String fightMessage = ((String[]) hidden(VardorvisAxeTracker.class, "lookups"))[2];
        eventBus.post(new ChatMessage(ChatMessageType.GAMEMESSAGE, fightMessage));
        NPC axe = new NPC(StringConstants.axeNpcId, "Axe", anchor.dx(2).dy(5).dx(-6).dy(-1));
        client.npcs.add(axe);
        eventBus.post(new NpcSpawned(axe));
        for (int i = 0; i < 3; i++) {
            tick(client, eventBus);
        }
    }
}
