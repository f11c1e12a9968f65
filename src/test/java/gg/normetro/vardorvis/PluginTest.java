/*
 * Checks the plugin as a whole. The tests cover listener and overlay registration on start and
 * their removal on shutDown, and chat messages that count attacks and start the fight. They also
 * check that config reloads are filtered by group and that tasks are ordered by priority with a
 * blocking task ending the round. The last test checks that danger tiles are drawn on the overlay.
 */
package gg.normetro.vardorvis;

import gg.normetro.vardorvis.tasks.BankAccess;
import gg.normetro.vardorvis.tasks.VardorvisAxeTracker;
import gg.normetro.vardorvis.tasks.VardorvisOverlay;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.List;
import java.util.stream.Collectors;

import net.runelite.api.ChatMessageType;
import net.runelite.api.Item;
import net.runelite.api.Perspective;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class PluginTest extends PluginScene {

    @Test
    void startAddsListenersAndOverlaysAndStopRemovesThem() {
        OverlayManager overlays = injector.getInstance(OverlayManager.class);
        Object tracker = injector.getInstance(VardorvisAxeTracker.class);
        Object bankAccess = injector.getInstance(BankAccess.class);
        // Both listeners are on the bus and two overlays exist after launch; shutDown must undo
        // each of these.
        assertTrue(eventBus.isRegistered(tracker) && eventBus.isRegistered(bankAccess));
        assertEquals(2, overlays.getOverlays().size());

        plugin.shutDown();
        assertFalse(eventBus.isRegistered(tracker) || eventBus.isRegistered(bankAccess));
        assertTrue(overlays.getOverlays().isEmpty());
    }

    @Test
    void chatMessagesStartTheFightAndCountAttacks() {
        // Index 0 of the tracker's lookups is the message that counts an attack; index 2 is the
        // one that starts the fight.
        String killCount = (String) hidden(VardorvisAxeTracker.class, "lookups", 0);
        String fightMessage = (String) hidden(VardorvisAxeTracker.class, "lookups", 2);
        plugin.addDangerTiles(List.of(WEST));

        // The tracker reads game messages only
        eventBus.post(new ChatMessage(ChatMessageType.PUBLICCHAT, killCount));
        // The same text as public chat is ignored; as a game message it raises the count from 0 to
        // 1 and empties the danger tiles added above.
        assertEquals(0, plugin.getAttackCount());
        eventBus.post(new ChatMessage(ChatMessageType.GAMEMESSAGE, killCount));
        assertEquals(1, plugin.getAttackCount());
        assertTrue(plugin.getDangerTiles().isEmpty());

        // The fight-start text arrives here as a SPAM message and still sets inFight.
        eventBus.post(new ChatMessage(ChatMessageType.SPAM, fightMessage));
        assertTrue(plugin.isInFight());

        // Clearing inFight first makes the next assertion prove that the plugin's own
        // FIGHT_TRIGGER, sent as public chat, set it again.
        plugin.setInFight(false);
        eventBus.post(new ChatMessage(ChatMessageType.PUBLICCHAT, (String) hidden(SquireVardorvis.class, "FIGHT_TRIGGER")));
        assertTrue(plugin.isInFight());
    }

    @Test
    void configChangeOfItsGroupRereadsBankOnStart() {
        configure("bankOnStart", true);
        assertTrue(plugin.isBankOnStart());

        // bankOnStart is reset by hand, so a true value afterwards could only come from rereading
        // the config under the wrong group.
        plugin.setBankOnStart(false);
        injector.getInstance(ConfigManager.class).setConfiguration("other", "bankOnStart", true);
        assertFalse(plugin.isBankOnStart());
    }

    @Test
    void tasksRunOnceEachByPriorityAndABlockingTaskEndsTheRound() {
        List<String> names = plugin.getManager().getTasks().stream().map(t -> t.getDesc().name()).collect(Collectors.toList());
        // There are seventeen tasks, the first six in a fixed order, and Drinking boost directly
        // after Start Fight; the loop checks that priorities never rise along the list.
        assertEquals(17, names.size());
        assertEquals(List.of("Toggling run", "Grabbing death items [DEATH]", "Grabbing fairy ring item [DEATH]",
                "Walking to vardorvis [DEATH]", "Prayer Flicking", "Walking to the bank"), names.subList(0, 6));
        assertEquals(names.indexOf("Start Fight") + 1, names.indexOf("Drinking boost"));
        int[] priorities = plugin.getManager().getTasks().stream().mapToInt(t -> t.getDesc().priority()).toArray();
        for (int i = 1; i < priorities.length; i++) {
            assertTrue(priorities[i - 1] >= priorities[i]);
        }

        // Run is toggled and the round goes on; the walk to the bank blocks the stamina drink below it
        client.runEnabled = false;
        client.runEnergy = 20;
        client.inventory.add(new Item(12625, "Stamina potion(4)", "Drink"));
        configure("bankOnStart", true);
        assertEquals(List.of("run on", "walk to " + BankLocation.VARROCK_WEST_BANK.getLocation()), tick());
        // getCurrentTask names the task that ended the round.
        assertEquals("Walking to the bank", plugin.getManager().getCurrentTask());
    }

    @Test
    void overlayDrawsTheDangerTiles() {
        VardorvisOverlay overlay = injector.getInstance(VardorvisOverlay.class);
        WorldPoint tile = LUMBRIDGE.dx(2);
        // A 1x1 danger area two tiles east of the spawn tile is drawn red; removing an equal but
        // new WorldArea clears it back to 0.
        plugin.addDangerArea(new WorldArea(tile, 1, 1));
        assertEquals(Color.RED.getRGB(), pixelAt(overlay, tile));

        plugin.removeDangerArea(new WorldArea(tile, 1, 1));
        assertEquals(0, pixelAt(overlay, tile));
    }

    private int pixelAt(VardorvisOverlay overlay, WorldPoint tile) {
        // The canvas covers 104 by 104 tiles at TILE_PIXELS each. A local coordinate divided by
        // 128 gives the tile, and the +1 samples one pixel inside its corner.
        BufferedImage image = new BufferedImage(104 * Perspective.TILE_PIXELS, 104 * Perspective.TILE_PIXELS, BufferedImage.TYPE_INT_ARGB);
        overlay.render(image.createGraphics());
        LocalPoint local = LocalPoint.fromWorld(client, tile);
        return image.getRGB(local.getX() / 128 * Perspective.TILE_PIXELS + 1, local.getY() / 128 * Perspective.TILE_PIXELS + 1);
    }
}
