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
        if (!plugin.isBankOnStart())
            return false;

        return step();
    }

    protected abstract boolean step();

    public int getRegionId() {
        WorldPoint worldPoint = client.getLocalPlayer().getWorldLocation();
        LocalPoint localPoint = client.getLocalPlayer().getLocalLocation();
        if (client.isInInstancedRegion()) {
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
        return getRegionId() == regionId;
    }
}
