// Stand-in for the host client's Squire modules: a config value that picks one saved setup by name;
// selected(type) answers the saved BankLoadout or EquipmentSetup of that name.
package net.runelite.client.plugins.squire;

import java.util.Arrays;
import java.util.List;

import lombok.Getter;

public class SetupSelection {
    @Getter
    private final String selected;
    private final List<Object> saved;

    public SetupSelection(String selected, Object... saved) {
        this.selected = selected;
        this.saved = Arrays.asList(saved);
    }

    public <T> T selected(Class<T> type) {
        return saved.stream().filter(type::isInstance).map(type::cast).findFirst().orElse(null);
    }
}
