/*
 * While the player stands in the death area, each call interacts with the nearest
 * DEATH_ITEMS_NPC_ID NPC to take back items. Once that NPC is gone, it ends the death sequence by
 * marking the shared deathState inactive and completed. When the inventory is full, it first swaps
 * to the equipment setup of the configured bank loadout and counts that as the call's work.
 */
package gg.normetro.vardorvis.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.vardorvis.SquireVardorvisConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.NPC;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Gear;
import net.unethicalite.api.items.Inventory;

/**
 * Collects the items left behind after a death, equipping the configured loadout when the inventory is full.
 */
@TaskDesc(name = "Grabbing death items [DEATH]", priority = Integer.MAX_VALUE, blocking = true)
public class GrabDeathItemsTask extends DeathBaseTask {

    private static final int DEATH_ITEMS_NPC_ID = 9856;

    /**
     * Decrypted once when the class loads; if decryption throws, this stays null.
     */
    private static final String INTERACT_ACTION = decrypt("F3O/cYwdkdQ=", "RAeZf");

    @Inject
    private SquireVardorvisConfig config;

    public GrabDeathItemsTask() {
    }

    @Override
    public boolean act() {
        if (!deathArea.contains(Players.getLocal())) {
            return false;
        }

        NPC deathItems = NPCs.getNearest(DEATH_ITEMS_NPC_ID);
        if (deathItems == null) {
            // No NPC left means nothing remains to collect, so the shared deathState is flagged as
            // finished.
            deathState.setActive(false);
            deathState.setCompleted(true);
            return false;
        }

        if (Inventory.isFull()) {
            Gear.swapTo(config.bankLoadout().selected(BankLoadout.class).getEquipmentSetup());
            return true;
        }

        deathItems.interact(INTERACT_ACTION);
        return true;
    }

    /**
     * Decrypts an encoded string constant (DES keyed with the first 8 bytes of the key's MD5 digest).
     */
    private static String decrypt(String encrypted, String key) {
        try {
            // MD5 gives 16 bytes and DES takes an 8-byte key, so only the first 8 bytes of the
            // digest are kept.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            // A bare algorithm name leaves the mode and padding to the provider's default.
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure, from bad Base64 input to a wrong key, is printed and yields null rather
            // than propagating.
            e.printStackTrace();
            return null;
        }
    }
}
