package gg.normetro.vardorvis.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.vardorvis.SquireVardorvis;
import gg.normetro.vardorvis.SquireVardorvisConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Start Fight", priority = 10_000, blocking = true)
public class StartFightTask extends VardorvisTask {
    private static String[] strings;
    private static int[] ints;

    @Inject
    protected StartFightTask(SquireVardorvis vardorvis, SquireVardorvisConfig config, VardorvisAxeTracker axeTracker, BankAccess bankAccess, Client client) {
        super(vardorvis, config, axeTracker, bankAccess, client);
    }

    @Override
    public boolean act() {
        if (inPosition) {
            return false;
        }

        if (isNotNull(localPlayer.getInteracting()) && localPlayer.getInteracting().getName().equals(strings[0])) {
            return true;
        }

        // Not enough food to start the fight: flag the plugin to bank first
        if (isLess(Inventory.getCount(item -> item.hasAction(strings[2])), config.food())) {
            plugin.setBankOnStart(true);

            return false;
        }

        targetNpc.interact(strings[1]);

        return true;
    }

    private static void initInts()
    {
        ints = new int[5];
        ints[0] = 0;
        ints[1] = 1;
        ints[2] = 2;
        ints[3] = 3;
        ints[4] = 8;
    }
    
    private static String decryptDesNoKey(String p0, final String p1) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(p1.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher instance = Cipher.getInstance("");
            instance.init(StartFightTask.ints[2], secretKeySpec);
            p0 = new String(instance.doFinal(Base64.getDecoder().decode(p0.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
            return p0;
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    
    private static boolean isNotNull(final Object o) {
        return o != null;
    }
    
    private static String decryptDes(final String s, final String p0) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(p0.getBytes(StandardCharsets.UTF_8)), StartFightTask.ints[4]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(StartFightTask.ints[2], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    
    private static void initStrings() {
        strings = new String[StartFightTask.ints[3]];
        strings[ints[0]] = decryptDesNoKey("", "");
        strings[ints[1]] = decryptDes("", "");
        strings[ints[2]] = decryptDes("", "");
    }
    
    private static boolean isLess(final int n, final int n2) {
        return n < n2;
    }
    
    static {
        initInts();
        initStrings();
    }
}
