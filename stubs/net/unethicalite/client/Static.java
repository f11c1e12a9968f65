// Stand-in for the host client (Unethicalite): the static way to the running client.
package net.unethicalite.client;

import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.Client;
import net.runelite.api.Locatable;
import net.runelite.api.Player;

public class Static {
    private static Client client;

    public static Client getClient() {
        return client;
    }

    public static void setClient(Client client) {
        Static.client = client;
    }

    // The entity that passes the filter and stands closest to the local player
    public static <T extends Locatable> T nearest(List<T> all, Predicate<? super T> filter) {
        Player local = client.getLocalPlayer();
        return all.stream().filter(filter)
                .min(Comparator.comparingInt(t -> local == null ? 0 : local.getWorldLocation().distanceTo(t.getWorldLocation())))
                .orElse(null);
    }
}
