/*
 * Withdraws the configured bank loadout, one attempt per call to step. The static initializer
 * fills the int table and then the two log messages that step uses. Each check in step compares a
 * result against the boolean ints[0] != 0 and returns early on a match. These checks cover being
 * in the bank, a missing loadout, needsToBank (which sets the plugin's bank-on-start flag and
 * closes the bank) and the result of withdrawWithRetries. If none of them returns, step sleeps and
 * returns ints[3] != 0.
 */
package gg.normetro.vardorvis.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.plugins.squire.BankLoadouts;
import net.unethicalite.api.items.Bank;

@TaskDesc(name = "Withdrawing items", priority = Integer.MAX_VALUE - 1000, blocking = true)
public class WithdrawItemsTask extends VardorvisTask2 {
    private static String[] strings;
    private static int[] ints;

    /**
     * ints[1], ints[3] and ints[4] come from string lengths and are 3, 1 and 2; ints[0] is both
     * the first string index and the basis of every boolean test in step.
     */
    private static void initIntConstants() {
        ints = new int[5];
        ints[0] = (0x3c ^ 0x7b) & ~(0x71 ^ 0x36);
        ints[1] = "   ".length();
        ints[2] = 0x2a ^ 0x2f;
        ints[3] = " ".length();
        ints[4] = "  ".length();
    }

    static {
        // initStrings sizes and indexes its array with ints, so the int table must be filled
        // first.
        initIntConstants();
        initStrings();
    }

    public WithdrawItemsTask() {
    }

    @Override
    public boolean step() {
        if (isInBank() == (WithdrawItemsTask.ints[0] != 0))
            return WithdrawItemsTask.ints[0] != 0;

        // getBankLoadout is called again in each later check instead of being kept in a local.
        if (getBankLoadout() == null) {
            Log.error(WithdrawItemsTask.strings[WithdrawItemsTask.ints[0]]);
            return WithdrawItemsTask.ints[0] != 0;
        }

        // Setting bank-on-start here makes PathToBossTask.run skip its step; the bank is then
        // closed and the task sleeps for ints[1] (3).
        if (getBankLoadout().needsToBank() == (WithdrawItemsTask.ints[0] != 0)) {
            plugin.setBankOnStart(WithdrawItemsTask.ints[0] != 0);
            Bank.close();
            sleep(WithdrawItemsTask.ints[1]);
            return WithdrawItemsTask.ints[0] != 0;
        }

        // ints[2] is passed as the second argument of withdrawWithRetries, and the info message is
        // logged only when the result matches the ints[0] flag.
        if (BankLoadouts.withdrawWithRetries(getBankLoadout(), WithdrawItemsTask.ints[2]) == (WithdrawItemsTask.ints[0] != 0)) {
            Log.info(WithdrawItemsTask.strings[WithdrawItemsTask.ints[3]]);
            return WithdrawItemsTask.ints[0] != 0;
        }

        // Sleeps for ints[4] (2) and returns ints[3] != 0, which is true because ints[3] is 1.
        sleep(WithdrawItemsTask.ints[4]);

        return WithdrawItemsTask.ints[3] != 0;
    }

    // Base64-decodes the text, then XORs it with the repeating key
    private static String xorDecode(String a, String b) {
        a = new String(Base64.getDecoder().decode(a.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder buffer = new StringBuilder();
        char[] keyBytes = b.toCharArray();
        // The key index starts at ints[0] and wraps modulo the key length, so the key repeats over
        // the text.
        int regionIndex = WithdrawItemsTask.ints[0];

        for (int i = WithdrawItemsTask.ints[0], n = (a = a).length(); i < n; i++) {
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
            // ints[4] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(WithdrawItemsTask.ints[4], secretKeySpec);
            byte[] decryptedBytes = cipher.doFinal(Base64.getDecoder().decode(a.getBytes(StandardCharsets.UTF_8)));
            String decrypted = new String(decryptedBytes, StandardCharsets.UTF_8);
            return (decrypted);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Array of size 2: slot ints[0] holds the error logged when no loadout exists, and slot 1
     * holds the info message logged after withdrawal.
     */
    private static void initStrings() {
        strings = new String[ints[4]];
        strings[ints[0]] = xorDecode("", "");
        strings[ints[3]] = decrypt("", "");
    }
}
