// Stand-in for the host client (RuneLite API): a moving character with a size and a target.
package net.runelite.api;

import lombok.Getter;
import lombok.Setter;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.Interactable;
import net.unethicalite.client.Static;

@Getter
@Setter
public abstract class Actor extends Interactable {
    private int size = 1;
    private Actor interacting;
    private boolean dead;
    private boolean moving;

    protected Actor(int id, String name, WorldPoint location, String... actions) {
        super(id, name, location, actions);
    }

    public WorldArea getWorldArea() {
        return new WorldArea(getWorldLocation(), size, size);
    }

    public LocalPoint getLocalLocation() {
        return LocalPoint.fromWorld(Static.getClient(), getWorldLocation());
    }
}
