// Stand-in for the host client (RuneLite API): a projectile in flight.
package net.runelite.api;

import lombok.AllArgsConstructor;
import lombok.Getter;
import net.runelite.api.coords.WorldPoint;

@Getter
@AllArgsConstructor
public class Projectile implements Locatable {
    private final int id;
    private final WorldPoint worldLocation;
    private final int remainingCycles;
}
