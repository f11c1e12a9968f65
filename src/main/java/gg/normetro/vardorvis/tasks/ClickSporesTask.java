package gg.normetro.vardorvis.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.vardorvis.SquireVardorvis;
import gg.normetro.vardorvis.SquireVardorvisConfig;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.widgets.Widget;

@TaskDesc(name = "Clicking Spores", priority = 6000, blocking = true)
public class ClickSporesTask extends VardorvisTask {

    @Inject
    protected ClickSporesTask(SquireVardorvis plugin, SquireVardorvisConfig config, VardorvisAxeTracker axeTracker, BankAccess bankAccess, Client client) {
        super(plugin, config, axeTracker, bankAccess, client);
    }

    private List<Widget> widgets = new ArrayList<Widget>();

    private static final int[] intConstants = new int[]{0, 6, 2, 1, 0x341000b};
    private static final String[] stringConstants = new String[]{decodeXor("", "")};
    // Packed widget id; the scanned widgets are the ids counting down from it
    private static final int widgetBase = intConstants[4];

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

    private static boolean isZero(int object) {
        return object == 0;
    }


    @Override
    public boolean act() {
        int n = intConstants[0];
        widgets.clear();
        for (int i = intConstants[0]; isLessThan(i, intConstants[1]); i++) {
            Widget widget = client.getWidget(widgetBase - i);
            if (!isNotNull(widget)) continue;
            if (!widget.isVisible()) continue;
            ++n;
            widgets.add(widget);
        }
        if (isZero(n)) {
            return false;
        }
        Collections.shuffle(widgets);
        for (int i = intConstants[0]; isLessThan(i, intConstants[2]); i++) {
            if (isZero(widgets.size())) {
                return false;
            }
            Widget widget = widgets.get(intConstants[0]);
            if (!isNotNull(widget)) continue;
            if (!widget.isVisible()) continue;
            widget.interact(stringConstants[intConstants[0]]);
            widgets.remove(intConstants[0]);
        }
        return true;
    }

}
