/*
 * Drives the local player toward a fixed destination point, one action per call to step. The
 * static initializer fills the int table first, then the string table, then varbitId and
 * destination; every flag, index, coordinate and text used below comes from these two tables. step
 * runs its checks in a fixed order: instanced region, an ongoing fight and a missing local player
 * each end the call early. If the player stands inside area, it answers an open dialog or uses a
 * matching nearby object; if needsWithdrawal holds, it uses an inventory item; otherwise it walks
 * toward destination. run skips step entirely while the plugin reports bank-on-start.
 */
package gg.normetro.vardorvis.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.vardorvis.SquireVardorvis;
import gg.normetro.vardorvis.SquireVardorvisConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Objects;
import java.util.stream.IntStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.client.Static;

@TaskDesc(name = "Pathing to Boss", priority = Integer.MAX_VALUE - 100, blocking = true)
public class PathToBossTask extends VardorvisTask2 {
    /**
     * Shared integer table read by every method of the class, including the static code that
     * builds strings, varbitId and destination, so it must be filled before any of them runs.
     */
    private static int[] ints;

    /**
     * Fills all 17 slots with fixed values; ints[6], ints[7] and ints[10] come from string lengths
     * and are 1, 2 and 3.
     */
    private static void initIntConstants() {
        ints = new int[17];
        ints[0] = -(~0x3550 & 0x75db) & (~0x2d40 & 0x7fff);
        ints[1] = -(~0x2a40 & 0x3bc7) & (~0xa20 & 0x1fff);
        ints[2] = -(~0x643a & 0x74bb) & (~0x2208 & 0x3feb);
        ints[3] = (0xd4 ^ 0xc0) & ~(0x1f ^ 0xb);
        ints[4] = -(~0x9e1 & 0x19e9) & (~0x4980 & 0x5de7);
        ints[5] = ~0x5214 & 0x5f7f;
        ints[6] = " ".length();
        ints[7] = "  ".length();
        ints[8] = -(~0x340a & 0x3e2b) & (~0x3480 & 0xfff7);
        ints[9] = 0x20 ^ 0x5c ^ (0xf8 ^ 0x81);
        ints[10] = "   ".length();
        ints[11] = (0xcc ^ 0xae) & ~(0xf1 ^ 0x93) ^ (0x97 ^ 0x93);
        ints[12] = ~0x4d3 & 0x3ff7;
        ints[13] = ~0x4322 & 0x477f;
        ints[14] = ~0x1010 & 0x1d74;
        ints[15] = 0x8d ^ 0xa6 ^ (0x17 ^ 0x3a);
        ints[16] = 6 ^ 0xe;
    }

    static {
        // Order matters: initStrings and the two assignments below all index into ints, so the int
        // table must exist first.
        initIntConstants();
        initStrings();
        // varbitId is static final and depends on ints, so it can only be assigned here, after
        // initIntConstants.
        varbitId = ints[12];
        destination = new WorldPoint(ints[13], ints[14], ints[3]);
    }

    private final VardorvisAxeTracker axeTracker;

    private final SquireVardorvisConfig config;

    private final SquireVardorvis vardorvis;
    /**
     * Region id that isTargetRegion treats specially; it is copied from ints[0] when the task is
     * constructed.
     */
    private final int regionMarker;
    /**
     * Rectangle between two corner points on the same plane; while the player is inside it, step
     * deals with dialogs and the object instead of walking.
     */
    private WorldArea area = new WorldArea(new WorldPoint(ints[1], ints[2], ints[3]), new WorldPoint(ints[4], ints[5], ints[3]));
    private static String[] strings;
    private static WorldPoint destination;
    private static final int varbitId;

    @Inject
    public PathToBossTask(SquireVardorvis plugin, SquireVardorvisConfig config) {
        this.regionMarker = PathToBossTask.ints[0];
        this.vardorvis = plugin;
        this.axeTracker = plugin.getTickListener();
        this.config = config;
    }

    /**
     * Combines three tests: noneMatch of isTargetRegion over the client's loaded map regions, the
     * varbit reading exactly 1 (ints[6]), and the inventory holding the item named by
     * strings[ints[9]].
     */
    private boolean needsWithdrawal() {
        int[] regions = this.client.getMapRegions();
        return IntStream.of(regions).noneMatch(this::isTargetRegion)
                && this.client.getVarbitValue(varbitId) == PathToBossTask.ints[6]
                && Inventory.contains(PathToBossTask.strings[PathToBossTask.ints[9]]);
    }

    /**
     * Returns true for regionMarker because ints[6] is 1; every other region gets the flag held in
     * ints[3].
     */
    private boolean isTargetRegion(int region) {
        return region == regionMarker
                ? PathToBossTask.ints[6] != 0
                : PathToBossTask.ints[3] != 0;
    }

    @Override
    public boolean step() {
        // Checked first, so nothing else runs while the client is inside an instanced region.
        if (Static.getClient().isInInstancedRegion())
            return PathToBossTask.ints[3] != 0;

        if (this.vardorvis.isInFight())
            return PathToBossTask.ints[6] != 0;

        Player local = Players.getLocal();
        if (local == null)
            return PathToBossTask.ints[3] != 0;

        // Inside the area an open option dialog takes precedence, so a pending choice is answered
        // before the object is clicked again.
        if (area.contains(local)) {
            if (Dialog.isViewingOptions()) {
                Dialog.chooseOption(PathToBossTask.strings[PathToBossTask.ints[3]]);
                return PathToBossTask.ints[6] != 0;
            }

            // Looks up the object by the name in strings[1], the action in strings[2] and the id
            // in ints[8].
            interactWithObject(strings[PathToBossTask.ints[6]], strings[PathToBossTask.ints[7]], PathToBossTask.ints[8], local);
            return PathToBossTask.ints[6] != 0;
        }

        // When a choice dialog is open, option ints[9] is picked, and the named inventory item is
        // still used in the same call.
        if (needsWithdrawal()) {
            if (Dialog.isOpen() && Dialog.isViewingOptions()) {
                Dialog.chooseOption(PathToBossTask.ints[9]);
            }

            Inventory.getFirst(PathToBossTask.strings[PathToBossTask.ints[10]]).interact(PathToBossTask.strings[PathToBossTask.ints[11]]);
            return PathToBossTask.ints[6] != 0;
        }
        // Reached only when no earlier branch returned; each call issues one walk request toward
        // destination.
        Movement.walkTo(destination);
        return PathToBossTask.ints[6] != 0;
    }

    @Override
    public boolean run() {
        // This flag can be set by WithdrawItemsTask, which keeps pathing paused until it changes.
        if (this.vardorvis.isBankOnStart())
            return PathToBossTask.ints[3] != 0;

        return step();
    }

    /**
     * Picks the nearest object whose id, name and action all match; nothing is clicked if none is
     * found or if the player is still moving, so a later call tries again.
     */
    private void interactWithObject(String name, String action, int id, Player local) {
        TileObject filteredObjects = TileObjects.getNearest(go ->
                go.getId() == id
                        && go.getName().equals(name)
                        && go.hasAction(action));

        if (Objects.isNull(filteredObjects))
            return;

        if (local.isMoving())
            return;

        filteredObjects.interact(action);
    }

    // Base64-decodes the text, then XORs it with the repeating key
    private static String xorDecode(String a, String b) {
        a = new String(Base64.getDecoder().decode(a.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder buffer = new StringBuilder();
        char[] keyBytes = b.toCharArray();
        // The key index starts at ints[3] and is taken modulo the key length, so a short key
        // repeats across the whole text.
        int regionIndex = PathToBossTask.ints[3];

        for (int i = PathToBossTask.ints[3], n = (a = a).length(); i < n; i++) {
            buffer.append((char) (a.toCharArray()[i] ^ keyBytes[regionIndex % keyBytes.length]));
            regionIndex++;
        }

        return String.valueOf(buffer);
    }

    // Decrypts Base64 text with a key derived from the digest of the password
    private static String decrypt(String a, String b) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("");
            byte[] digest = messageDigest.digest(b.getBytes(StandardCharsets.UTF_8));

            SecretKeySpec secretKeySpec = new SecretKeySpec(digest, "");
            Cipher cipher = Cipher.getInstance("");
            // ints[7] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(PathToBossTask.ints[7], secretKeySpec);
            byte[] decryptedBytes = cipher.doFinal(Base64.getDecoder().decode(a.getBytes(StandardCharsets.UTF_8)));
            String decrypted = new String(decryptedBytes, StandardCharsets.UTF_8);
            return (decrypted);
        } catch (Exception e) {
            // Any failure prints the stack trace and falls through to return null, which is then
            // stored in the strings slot.
            e.printStackTrace();
        }

        return null;
    }

    // Decrypts Base64 text with DES, keyed by the first bytes of the password's digest
    private static String decryptDes(String a, String b) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("");
            byte[] digest = messageDigest.digest(b.getBytes(StandardCharsets.UTF_8));

            // The key is the digest truncated or padded to ints[16] bytes.
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(digest, ints[16]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(PathToBossTask.ints[7], secretKeySpec);
            byte[] decryptedBytes = cipher.doFinal(Base64.getDecoder().decode(a.getBytes(StandardCharsets.UTF_8)));
            String decrypted = new String(decryptedBytes, StandardCharsets.UTF_8);
            return decrypted;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Fills the slots step reads: option text, object name and action, the item used by the
     * withdrawal branch and its action, and the item checked by needsWithdrawal.
     */
    private static void initStrings() {
        strings = new String[ints[15]];
        strings[ints[3]] = decryptDes("", "");
        strings[PathToBossTask.ints[6]] = decryptDes("", "");
        strings[PathToBossTask.ints[7]] = decrypt("", "");
        strings[PathToBossTask.ints[10]] = xorDecode("", "");
        strings[PathToBossTask.ints[11]] = decryptDes("", "");
        strings[PathToBossTask.ints[9]] = xorDecode("", "");
    }
}
