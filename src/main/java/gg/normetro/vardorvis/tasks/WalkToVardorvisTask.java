/*
 * During an active death, while the player is outside the death area, each call either uses an
 * inventory item once isNearVardorvis holds or walks towards a fixed destination point. Once the
 * player is inside the death area it returns false and does nothing, and GrabDeathItemsTask, which
 * acts only there, takes over.
 */
package gg.normetro.vardorvis.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.stream.IntStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.client.Static;

/**
 * Walks back towards Vardorvis after a death, using an inventory item when it is available.
 */
@TaskDesc(name = "Walking to vardorvis [DEATH]", priority = Integer.MAX_VALUE, blocking = true)
public class WalkToVardorvisTask extends DeathBaseTask {

    private static final int varbitId = 15140;
    private static WorldPoint destination = new WorldPoint(1117, 3428, 0);

    private static final String ITEM_NAME = decrypt("", "");
    private static final String ITEM_ACTION = decrypt("", "");
    private static final String REQUIRED_ITEM_NAME = decrypt("", "");

    /**
     * Region id compared against the currently loaded map regions; set once in the constructor.
     */
    private final int startValue;

    public WalkToVardorvisTask() {
        this.startValue = 4661;
    }

    private boolean isNearVardorvis() {
        Client client = Static.getClient();
        // True only when no loaded region equals startValue, varbit 15140 reads exactly 1, and the
        // inventory holds REQUIRED_ITEM_NAME.
        return IntStream.of(client.getMapRegions()).noneMatch(region -> region == startValue) &&
                client.getVarbitValue(varbitId) == 1 &&
                Inventory.contains(REQUIRED_ITEM_NAME);
    }

    @Override
    public boolean act() {
        if (!isDeathActive()) {
            return false;
        }

        Player local = Players.getLocal();
        if (deathArea.contains(local)) {
            return false;
        }

        if (isNearVardorvis()) {
            // A dialog showing options is answered with option 5 before the item is used in the
            // same call.
            if (Dialog.isOpen() && Dialog.isViewingOptions()) {
                Dialog.chooseOption(5);
            }
            Inventory.getFirst(ITEM_NAME).interact(ITEM_ACTION);
            return true;
        }

        // Reached whenever any of the three checks fails, so a missing required item sends the
        // player walking instead.
        Movement.walkTo(destination);
        return true;
    }

    /**
     * Decrypts an encoded string constant (Blowfish keyed with a digest of the key).
     */
    private static String decrypt(String encrypted, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Errors are printed and null is returned, so any constant whose decryption fails is
            // null.
            e.printStackTrace();
            return null;
        }
    }
}
