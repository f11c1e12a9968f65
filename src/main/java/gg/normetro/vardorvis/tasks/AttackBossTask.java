package gg.normetro.vardorvis.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.vardorvis.SquireVardorvis;
import gg.normetro.vardorvis.SquireVardorvisConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Actor;
import net.runelite.api.Client;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.entities.Players;

@TaskDesc(name = "Attack Boss", priority = 4000, blocking = true)
public class AttackBossTask extends VardorvisTask {

    @Inject
    protected AttackBossTask(
            SquireVardorvis plugin,
            SquireVardorvisConfig config,
            VardorvisAxeTracker axeTracker,
            BankAccess bankAccess,
            Client client
    ) {
        super(plugin, config, axeTracker, bankAccess, client);
    }

    private List<Widget> widgets = new ArrayList<Widget>();

    private static final int[] intConstants = new int[] { 0, 1, 0x341000b, 2, 8 };
    private static final String[] stringConstants = new String[] { decryptDes("", ""), decodeXor("", "") };
    private static final int widgetBase = intConstants[2];

    private static String decodeXor(String string, String key) {
        string = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        int keyIndex = intConstants[0];
        char[] chars = key.toCharArray();
        int length = string.toCharArray().length;
        int index = intConstants[0];
        while (isLessThan(index, length)) {
            char toCompute = string.toCharArray()[index];
            sb.append((char) (toCompute ^ chars[keyIndex % chars.length]));
            keyIndex++;
            index++;
        }
        return String.valueOf(sb);
    }

    private static boolean isNotNull(Object object1) {
        return object1 != null;
    }

    private static boolean isLessThan(int object1, int object2) {
        return object1 < object2;
    }

    private static String decryptDes(String string, String key) {
        try {
            MessageDigest sha = MessageDigest.getInstance("");
            byte[] keyBytes = sha.digest(key.getBytes(StandardCharsets.UTF_8));
            keyBytes = Arrays.copyOf(keyBytes, intConstants[4]);
            SecretKeySpec sk = new SecretKeySpec(keyBytes, "DES");
            Cipher c = Cipher.getInstance("DES");
            c.init(intConstants[3], sk);
            byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
            byte[] encrypted = Base64.getDecoder().decode(bytes);
            byte[] decrypted = c.doFinal(encrypted);
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean act() {
        if (!this.inPosition) {
            return false;
        } else if (!localPlayer.getWorldLocation().equals(this.westPoint) && !localPlayer.getWorldLocation().equals(this.eastPoint) && !localPlayer.getWorldLocation().equals(this.southPoint)) {
            return false;
        } else {
            Actor actor = Players.getLocal().getInteracting();
            boolean hasMatchingAction = isNotNull(actor) && actor.hasAction(action -> stringConstants[intConstants[0]].equals(action));
            if (hasMatchingAction) {
                return false;
            }
            if (targetNpc.getWorldArea().getMeleeTiles(client).contains(localPlayer.getWorldLocation())) {
                targetNpc.interact(stringConstants[intConstants[1]]);
                return true;
            }
        }
        return false;
    }

}
