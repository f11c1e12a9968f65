// Stand-in for the host client (Unethicalite API): an entity with an id, a name and actions.
// interact(action) appends a line (kind, id and action) to the client's action log.
package net.unethicalite.api;

import java.util.Arrays;
import java.util.function.Predicate;

import lombok.Getter;
import lombok.Setter;
import net.runelite.api.Locatable;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

@Getter
@Setter
public abstract class Interactable implements Locatable {
    private int id;
    private String name;
    private String[] actions;
    private WorldPoint worldLocation;

    protected Interactable(int id, String name, WorldPoint worldLocation, String... actions) {
        this.id = id;
        this.name = name;
        this.worldLocation = worldLocation;
        this.actions = actions;
    }

    public boolean hasAction(String... wanted) {
        return hasAction(action -> Arrays.asList(wanted).contains(action));
    }

    public boolean hasAction(Predicate<String> filter) {
        return Arrays.stream(actions).anyMatch(filter);
    }

    public void interact(String action) {
        Static.getClient().log(getClass().getSimpleName() + " " + id + ": " + action);
    }
}
