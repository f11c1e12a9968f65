/*
 * Builds a small info panel in the bottom-left corner from the plugin's state on each render. The
 * panel shows a title, the time since the plugin started, the attack count with its hourly rate,
 * the task manager's current task, two unlabelled flags and the fight state. The label strings are
 * decoded once, when the class loads, by three static helpers. The two helpers that catch failures
 * leave that label null instead of stopping class loading. getHourlyRate and getHourlyCount share
 * the same elapsed-time arithmetic against plugin.getStarted().
 */
package gg.normetro.vardorvis.overlay;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.vardorvis.SquireVardorvis;
import gg.normetro.vardorvis.SquireVardorvisConfig;
import gg.normetro.vardorvis.tasks.VardorvisAxeTracker;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

public class SquireVardorvisBox extends OverlayPanel
{

    /**
     * Each label is worked out once during class initialisation, not on each frame. decryptDes and
     * decryptCipher print the stack trace of any exception and yield null. An exception in
     * xorDecode is not caught.
     */
    private static final String TITLE = decryptDes("", "");
    private static final String ELAPSED_LABEL = decryptCipher("", "");
    private static final String COUNT_LABEL = decryptCipher("", "");
    private static final String COUNT_FORMAT = decryptCipher("", "");
    private static final String TASK_LABEL = xorDecode("", "");
    private static final String FIGHT_LABEL = decryptCipher("", "");

    private final TaskManager  taskManager;
    private final SquireVardorvisConfig config;
    private final SquireVardorvis plugin;
    private VardorvisAxeTracker axeTracker;

    @Inject
    public SquireVardorvisBox(SquireVardorvis plugin,
            SquireVardorvisConfig config,
            VardorvisAxeTracker axeTracker)
    {
        this.plugin = plugin;
        // The task manager comes from the plugin, so this panel shows the same current task that
        // the plugin's manager holds.
        this.taskManager = plugin.getManager();
        this.config = config;
        this.axeTracker = axeTracker;
        setPosition(OverlayPosition.BOTTOM_LEFT);
    }

    @Override
    public Dimension render(Graphics2D graphics)
    {
        // Returning here, before any child is added, means nothing is laid out for this frame.
        if (plugin.isPaintDisabled())
        {
            return null;
        }
        panelComponent.setBorder(new Rectangle(10, 10, 10, 10));

        panelComponent.getChildren().add(TitleComponent.builder()
                .color(ColorScheme.BRAND_ORANGE)
                .text(TITLE)
                .build());

        // Fixes the panel width at 213 pixels.
        panelComponent.setPreferredSize(new Dimension(213, 0));

        // Elapsed time is measured from the plugin's start instant to now, the same span that
        // getHourlyRate measures.
        Duration duration = Duration.between(plugin.getStarted(), Instant.now());
        panelComponent.getChildren().add(LineComponent.builder()
                .left(ELAPSED_LABEL)
                .right(Time.format(duration))
                .build());

        int inventoryCount = plugin.getAttackCount();

        // The rate comes from the same count shown beside it, so both figures on the line agree.
        double hourlyRate = getHourlyRate(inventoryCount);

        panelComponent.getChildren().add(LineComponent.builder()
                .left(COUNT_LABEL)
                .right(String.format(COUNT_FORMAT,
                        inventoryCount, hourlyRate))
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(TASK_LABEL)
                .right(taskManager.getCurrentTask())
                .build());

        // This line has no labels and shows two raw booleans as the text "true" or "false". The
        // left side is the bank-on-start flag and the right side is the in-arena flag.
        panelComponent.getChildren().add(LineComponent.builder()
                .right(""+plugin.isInArena())
                .left(""+plugin.isBankOnStart())
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(FIGHT_LABEL)
                .right(String.valueOf(plugin.isInFight()))
                .build());

        return super.render(graphics);
    }

    /**
     * Hashes the key and keeps the first 8 bytes of the digest as a DES key, because DES takes an
     * 8-byte key. For example, a 32-byte digest is cut to 8 bytes by Arrays.copyOf. The input is
     * then Base64-decoded, decrypted and read as UTF-8.
     */
    private static String decryptDes(String encrypted, String key)
    {

        try  {


            MessageDigest messageDigest  = MessageDigest.getInstance("");

            byte[] keyBytes = messageDigest.digest(key.getBytes(StandardCharsets.UTF_8));


            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(keyBytes, 8),"DES");
            Cipher cipher = Cipher.getInstance("DES");

            cipher.init(Cipher.DECRYPT_MODE,secretKeySpec);

            byte[] encryptedBytes  = encrypted.getBytes(StandardCharsets.UTF_8);
            byte[] decodedBytes = Base64.getDecoder().decode(encryptedBytes);

            byte[] decryptedBytes  = cipher.doFinal(decodedBytes);

            return new String(decryptedBytes,StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Follows the same steps as decryptDes, except that the whole digest is used as the key, so
     * the key length equals the digest length.
     */
    private static String decryptCipher(String encrypted,String key)
    {

        try {

            MessageDigest messageDigest = MessageDigest.getInstance("");
            byte [] keyBytes = messageDigest.digest(key.getBytes(StandardCharsets.UTF_8));

            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes,"");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE,secretKeySpec);

            byte[] encryptedBytes = encrypted.getBytes(StandardCharsets.UTF_8);
            byte[] decodedBytes = Base64.getDecoder().decode(encryptedBytes);
            byte[] decryptedBytes = cipher.doFinal(decodedBytes);
            return new String(decryptedBytes,StandardCharsets.UTF_8);
        }catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Base64-decodes the input to a UTF-8 string. Each character is then XORed with a key
     * character chosen cyclically by its position. With a 3-character key, the fifth character
     * (index 4) uses keyChars[4 % 3] = keyChars[1].
     */
    private static String xorDecode(String encoded,String key)
    {


        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)),StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();

        char[] keyChars = key.toCharArray();
        int index = 0;

        for (char c : encoded.toCharArray())
        {

            result.append((char) (c ^ keyChars[index % keyChars.length]));
            index++;

        }

        return String.valueOf(result);
    }


    /**
     * Scales the count to one hour by multiplying by 3,600,000 ms and dividing by the elapsed
     * milliseconds. For example, 30 attacks over 1,800,000 ms gives 30 × 3,600,000 / 1,800,000 =
     * 60.0. A zero duration returns 0 so that no division happens.
     */
    public double getHourlyRate(int inventoryCount)
    {
        Duration duration = Duration.between(plugin.getStarted(), Instant.now());
        boolean isEq = duration.isZero();
        if (!isEq)
            return (double) inventoryCount * Duration.ofHours(1).toMillis() / duration.toMillis();

        else {
            return 0;
        }
    }

    /**
     * Uses the same formula as getHourlyRate, but truncates the result to int before it widens to
     * long. For example, 7 attacks over 2,000,000 ms gives 12.6, which becomes 12.
     */
    public long getHourlyCount(int inventoryCount)
    {
        Duration duration = Duration.between(plugin.getStarted(), Instant.now());
        boolean isEq = duration.isZero();
        if (!isEq)
            return (int) ((double) inventoryCount * Duration.ofHours(1).toMillis() / duration.toMillis());
        else {
            return 0;
        }
    }
}
