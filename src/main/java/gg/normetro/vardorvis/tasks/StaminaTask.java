package gg.normetro.vardorvis.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.vardorvis.SquireVardorvis;
import gg.normetro.vardorvis.SquireVardorvisConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Stamina handler", priority = 2137483647)
public class StaminaTask extends Task
{
    private static String[] strings;
    private static int[] ints;

    private final SquireVardorvis vardorvis;
    private final SquireVardorvisConfig config;

    @Inject
    StaminaTask(SquireVardorvis vardorvis, SquireVardorvisConfig config)
    {
        this.vardorvis = vardorvis;
        this.config = config;
    }

    @Override
    public boolean run()
    {
        Item stamina = Inventory.getFirst(x -> x.getName().contains(strings[2]));
        if (isNull(stamina))
            return false;

        if (isGreaterOrEqual(Movement.getRunEnergy(), ints[1]))
            return false;

        if (Movement.isStaminaBoosted()) {
            // Already boosted: only drink again once run energy is nearly gone
            if (isLess(Movement.getRunEnergy(), ints[2])) {
                stamina.interact(strings[0]);
                return true;
            }
            return false;
        }

        stamina.interact(strings[1]);
        return true;
    }

    private static void initInts()
    {
        ints = new int[7];
        ints[0] = 0;
        ints[1] = 30;
        ints[2] = 10;
        ints[3] = 1;
        ints[4] = 2;
        ints[5] = 3;
        ints[6] = 8;
    }
    
    private static boolean isLess(final int n, final int n2) {
        return n < n2;
    }
    
    // Base64-decodes the input, then XORs it with the repeating key
    private static String decodeXorString(String p0, final String p1) {
        p0 = new String(Base64.getDecoder().decode(p0.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = p1.toCharArray();
        int n = ints[0];
        final char[] charArray2 = p0.toCharArray();
        for (int length = charArray2.length, i = ints[0]; isLess(i, length); ++n, ++i) {
            final char c = charArray2[i];
            sb.append((char)(c ^ charArray[n % charArray.length]));
        }
        return String.valueOf(sb);
    }
    
    private static String decryptDes(final String s, final String p0) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(p0.getBytes(StandardCharsets.UTF_8)), StaminaTask.ints[6]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(StaminaTask.ints[4], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    
    private static void initStrings()
    {
        strings = new String[ints[5]];
        strings[ints[0]] = decryptDes("", "");
        strings[ints[3]] = decodeXorString("", "");
        strings[ints[4]] = decodeXorString("", "");
    }
    
    private static boolean isGreaterOrEqual(final int n, final int n2) {
        return n >= n2;
    }
    
    private static boolean isNull(final Object o) {
        return o == null;
    }
    
    static {
        initInts();
        initStrings();
    }
}
