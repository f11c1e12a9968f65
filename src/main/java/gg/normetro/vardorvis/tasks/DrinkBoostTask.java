package gg.normetro.vardorvis.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.vardorvis.SquireVardorvis;
import gg.normetro.vardorvis.SquireVardorvisConfig;

import net.runelite.api.Client;
import net.unethicalite.api.game.Combat;

@TaskDesc(name = "Drinking boost", priority = 10000)
public class DrinkBoostTask extends VardorvisTask {

    @Inject
    protected DrinkBoostTask(SquireVardorvis plugin, SquireVardorvisConfig config, VardorvisAxeTracker axeTracker, BankAccess bankAccess, Client client) {
        super(plugin, config, axeTracker, bankAccess, client);
    }

    private static final int[] intConstants = new int[]{50};

    @Override
    public boolean act() {
        return Combat.drinkBoostingPotion(intConstants[0]);
    }
}
