package gg.normetro.vardorvis;

import com.google.inject.Inject;
import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.vardorvis.overlay.SquireVardorvisBox;
import gg.normetro.vardorvis.tasks.AttackBossTask;
import gg.normetro.vardorvis.tasks.BankAccess;
import gg.normetro.vardorvis.tasks.BankWalkTask;
import gg.normetro.vardorvis.tasks.ClickSporesTask;
import gg.normetro.vardorvis.tasks.DodgeAxeTask;
import gg.normetro.vardorvis.tasks.DrinkBoostTask;
import gg.normetro.vardorvis.tasks.FairyRingBankTask;
import gg.normetro.vardorvis.tasks.GrabDeathItemsTask;
import gg.normetro.vardorvis.tasks.LootingTask;
import gg.normetro.vardorvis.tasks.PathToBossTask;
import gg.normetro.vardorvis.tasks.PrayerFlickTask;
import gg.normetro.vardorvis.tasks.SpecGearTask;
import gg.normetro.vardorvis.tasks.StartFightTask;
import gg.normetro.vardorvis.tasks.StaminaTask;
import gg.normetro.vardorvis.tasks.ThrallTask;
import gg.normetro.vardorvis.tasks.ToggleRunTask;
import gg.normetro.vardorvis.tasks.VardorvisAxeTracker;
import gg.normetro.vardorvis.tasks.VardorvisOverlay;
import gg.normetro.vardorvis.tasks.WalkToVardorvisTask;
import gg.normetro.vardorvis.tasks.WithdrawItemsTask;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.Prayer;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.events.ConfigChanged;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;

@PluginDescriptor(
        name = "Squire Vardorvis",
        description = "Squire Vardorvis",
        enabledByDefault = false,
        tags = {"vardorvis","dt2","desert","treasure"}
)
public class SquireVardorvis extends SquirePlugin {

    @Getter
    @Inject
    private BankAccess tracker;
    @Provides
    SquireVardorvisConfig provideConfig(ConfigManager configManager)
    {
        return configManager.getConfig(SquireVardorvisConfig.class);
    }
    @Subscribe
    public void onConfigChanged(ConfigChanged event) {
        if (event.getGroup().equals(SquireVardorvisConfig.GROUP)) {
            bankOnStart = config.bankOnStart();
        }
    }
    // Chat message that marks the start of the fight
    private static final String FIGHT_TRIGGER = decrypt("Y3cm1IY/MObWOVvO3gdqXvqqJZgHceNB", "WdpSl");
    
    
    public SquireVardorvis() {
        enabled = true;
        dangerTiles = new ArrayList<>();
        bankOnStart = false;
        inFight = false;
    }
    @Getter
    @Setter
    boolean enabled;
    @Getter
    @Setter
    boolean inFight;
    @Getter
    @Setter
    boolean bankOnStart;
    @Inject
    private OverlayManager overlayManager;
    @Inject
    private SquireVardorvisConfig config;
    @Inject
    private VardorvisOverlay infoOverlay;
    @Getter
    @Inject
    private VardorvisAxeTracker tickListener;
    @Inject
    private EventBus eventBus;

    @Getter
    private final HashSet<Prayer> activePrayers = new HashSet<>();
    @Inject
    private SquireVardorvisBox overlayBox;
    @Getter
    List<WorldPoint> dangerTiles;
    @Getter
    @Setter
    int attackCount;
    @Getter
    @Setter
    boolean inArena;
    @Subscribe
    public void onChatMessage(ChatMessage event)
    {
        String message = event.getMessage();
        if (message.contains(FIGHT_TRIGGER))
        {
            setInFight(true);
            tickListener.reset();
        }
    }
    @Override
    protected Class<?>[] tasks() {
        return new Class<?>[]{
                BankWalkTask.class,
                PathToBossTask.class,
                WithdrawItemsTask.class,
                PathToBossTask.class,
                SpecGearTask.class,
                ClickSporesTask.class,
                DodgeAxeTask.class,
                AttackBossTask.class,
                ThrallTask.class,
                StartFightTask.class,
                PrayerFlickTask.class,
                PathToBossTask.class,
                LootingTask.class,
                StaminaTask.class,
                DrinkBoostTask.class,
                PrayerFlickTask.class,
                ToggleRunTask.class,
                GrabDeathItemsTask.class,
                FairyRingBankTask.class,
                WalkToVardorvisTask.class
        };
    }

    @Override
    protected void onStart() {
        eventBus.register(tickListener);
        tickListener.reset();
        eventBus.register(tracker);
        tracker.reset();
        overlayManager.add(overlayBox);
        overlayManager.add(infoOverlay);
        attackCount = 0;
        bankOnStart = config.bankOnStart();
        inFight=false;
    }

    @Override
    protected void onStop() {
        eventBus.unregister(tickListener);
        eventBus.unregister(tracker);
        overlayManager.remove(overlayBox);
        overlayManager.remove(infoOverlay);
    }

    public void incrementAttackCount() {
        attackCount += 1;
    }

    // Replaces the danger tiles with the tiles of the given areas
    public void setDangerAreas(List<WorldArea> areas) {
        dangerTiles.clear();
        for (WorldArea area : areas) {
            dangerTiles.addAll(area.toWorldPointList());
        }
    }

    public void addDangerAreas(List<WorldArea> areas) {
        for (WorldArea area : areas) {
            dangerTiles.addAll(area.toWorldPointList());
        }
    }

    public void addDangerArea(WorldArea area) {
        dangerTiles.addAll(area.toWorldPointList());
    }

    public void addDangerTiles(List<WorldPoint> points) {
        dangerTiles.addAll(points);
    }

    public void removeDangerArea(WorldArea area) {
        area.toWorldPointList().forEach(point -> {
            if (dangerTiles.contains(point)) {
                dangerTiles.remove(point);
            }
        });
    }

    public void removeDangerTiles(List<WorldPoint> points) {
        points.forEach(point -> {
            if (dangerTiles.contains(point)) {
                dangerTiles.remove(point);
            }
        });
    }

    public void clearDangerTiles() {
        dangerTiles.clear();
    }

    // Decodes Base64 text encrypted with DES, keyed by the first 8 bytes of the key's MD5
    private static String decrypt(String data, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
