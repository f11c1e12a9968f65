// Stand-in for the host client (Unethicalite API): the banks the walker knows, each a rectangle of tiles.
package net.unethicalite.api.movement.pathfinder.model;

import java.util.Arrays;
import java.util.Comparator;

import lombok.Getter;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;

/**
 * Only two banks are listed here, unlike the library's enum; each location is the halved corner
 * sum, e.g. Varrock West (3182, 3440).
 */
public enum BankLocation {
    VARROCK_WEST_BANK(new WorldPoint(3180, 3433, 0), new WorldPoint(3185, 3447, 0)),
    LUMBRIDGE_BANK(new WorldPoint(3207, 3215, 2), new WorldPoint(3210, 3222, 2));

    @Getter
    private final WorldArea area;
    // The middle tile of the bank
    @Getter
    private final WorldPoint location;

    BankLocation(WorldPoint southWest, WorldPoint northEast) {
        this.area = new WorldArea(southWest, northEast);
        this.location = new WorldPoint((southWest.getWorldX() + northEast.getWorldX()) / 2,
                (southWest.getWorldY() + northEast.getWorldY()) / 2, southWest.getPlane());
    }

    public int getRegionId() {
        return getLocation().getRegionID();
    }

    public static BankLocation getNearest() {
        WorldPoint here = Players.getLocal().getWorldLocation();
        return Arrays.stream(values()).min(Comparator.comparingInt(bank -> here.distanceTo(bank.getLocation()))).orElse(null);
    }
}
