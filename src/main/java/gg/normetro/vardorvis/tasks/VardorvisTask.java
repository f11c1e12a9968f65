/*
 * Base for the fight tasks. run() first checks that the player is in an instanced region, then
 * rebuilds a set of positions from the nearest anchor object. It looks up the local player and the
 * target NPC by name, decides whether the fight has begun, and only then delegates to the
 * subclass's act(). The positions are static, so every subclass instance reads the same points,
 * rewritten by each run() of any task. The fields localPlayer, targetNpc and inPosition belong to
 * each instance and are set by run() just before act() reads them.
 */
package gg.normetro.vardorvis.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.vardorvis.SquireVardorvis;
import gg.normetro.vardorvis.SquireVardorvisConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;

public abstract class VardorvisTask extends Task {

    private static final String TARGET_NPC_NAME = decrypt("HtmCwLmdvQJ7tq+s0Qilyw==", "IBajR");

    protected final SquireVardorvis plugin;
    protected final SquireVardorvisConfig config;
    protected final Client client;
    protected final BankAccess bankAccess;
    protected final VardorvisAxeTracker axeTracker;

    /**
     * Shared by all subclasses; west depends on anchor, and east and south on west, so they must
     * be built in that order.
     */
    protected static WorldPoint anchorPoint;
    protected static WorldPoint westPoint;
    protected static WorldPoint eastPoint;
    protected static WorldPoint southPoint;

    protected Player localPlayer;
    protected NPC targetNpc;
    protected boolean inPosition;

    @Inject
    protected VardorvisTask(SquireVardorvis plugin, SquireVardorvisConfig config, VardorvisAxeTracker axeTracker, BankAccess bankAccess, Client client) {
        this.plugin = plugin;
        this.config = config;
        this.axeTracker = axeTracker;
        this.bankAccess = bankAccess;
        this.client = client;
    }

    protected WorldPoint buildAnchorPoint() {
        TileObject anchor = TileObjects.getNearest(StringConstants.anchorObjectId);
        // An anchor object at (3000, 4000, 1) gives (3002, 4005, 1). With no anchor found, the
        // fallback (0, 0, 0) is used and the other points derive from it, so west becomes (-5, 0,
        // 0).
        return anchor == null ? new WorldPoint(0, 0, 0) : anchor.getWorldLocation().dx(2).dy(5);
    }

    protected WorldPoint buildWestPoint() {
        return anchorPoint.dx(-5);
    }

    /**
     * From the anchor point (3002, 4005, 1): west is (2997, 4005, 1), east (2998, 4007, 1) and
     * south (2998, 4003, 1).
     */
    protected WorldPoint buildEastPoint() {
        return westPoint.dx(1).dy(2);
    }

    protected WorldPoint buildSouthPoint() {
        return westPoint.dx(1).dy(-2);
    }

    public boolean run() {
        if (!client.isInInstancedRegion()) {
            return false;
        }

        // Recomputed on every call before the player check, so the positions are refreshed even
        // when the call then returns false.
        anchorPoint = buildAnchorPoint();
        westPoint = buildWestPoint();
        eastPoint = buildEastPoint();
        southPoint = buildSouthPoint();

        localPlayer = Players.getLocal();
        if (localPlayer == null) {
            return false;
        }

        // Reset on each call so a true from an earlier call does not carry over; the early returns
        // above leave the previous value in place.
        inPosition = false;

        targetNpc = NPCs.getNearest(TARGET_NPC_NAME);
        if (targetNpc == null) return false;

        TileObject fightObject = TileObjects.getNearest(StringConstants.fightObjectId, StringConstants.fightObjectIdAlt);
        // Either the fight object being present or the NPC already interacting with something
        // counts as the fight having started.
        if (fightObject != null || targetNpc.getInteracting() != null) {
            inPosition = true;
        }

        return act();
    }

    public abstract boolean act();

    /**
     * Decrypts an encoded string constant (Blowfish keyed with the key's MD5 digest).
     */
    private static String decrypt(String encrypted, String key) {
        try {
            // The 16-byte MD5 digest is used whole as the Blowfish key; a failure prints the trace
            // and returns null, leaving TARGET_NPC_NAME null.
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
