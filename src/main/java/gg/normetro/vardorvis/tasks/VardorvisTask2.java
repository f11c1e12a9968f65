package gg.normetro.vardorvis.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.vardorvis.SquireVardorvis;
import gg.normetro.vardorvis.SquireVardorvisConfig;

import net.runelite.api.Client;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;

public abstract class VardorvisTask2 extends Task
{
    private static int[] ints;

    @Inject
    protected SquireVardorvisConfig config;

    @Inject
    protected Client client;

    @Inject
    protected SquireVardorvis plugin;

    @Override
    public boolean run()
    {
        // These tasks only act while the plugin is flagged to bank
        if (isZero((plugin.isBankOnStart()) ? 1 : 0))
            return ints[0] != 0;

        return step();
    }

    protected abstract boolean step();

    public int getRegionId() {
        WorldPoint worldPoint = client.getLocalPlayer().getWorldLocation();
        LocalPoint localPoint = client.getLocalPlayer().getLocalLocation();
        if (toBool(client.isInInstancedRegion() ? 1 : 0)) {
            worldPoint = WorldPoint.fromLocalInstance(client, localPoint);
        }
        return worldPoint.getRegionID();
    }

    protected BankLoadout getBankLoadout()
    {
        return config.bankLoadout().selected(BankLoadout.class);
    }

    protected boolean isInBank()
    {
        return isInRegion(config.bank().getRegionId());
    }

    public boolean isInRegion(int regionId) {
        return (isEqual(getRegionId(), regionId)) ? (ints[1] != 0) : (ints[0] != 0);
    }

    private static boolean toBool(final int n) {
        return n != 0;
    }

    private static void initInts()
    {
        ints = new int[2];
        ints[0] = 0;
        ints[1] = 1;
    }

    private static boolean isEqual(final int n, final int n2) {
        return n == n2;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    static {
        initInts();
    }
}
