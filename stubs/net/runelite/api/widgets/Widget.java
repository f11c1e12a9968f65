// Stand-in for the host client (RuneLite API): an interface component, known by its packed id.
package net.runelite.api.widgets;

import lombok.Getter;
import lombok.Setter;
import net.unethicalite.api.Interactable;

public class Widget extends Interactable {
    @Getter
    @Setter
    private boolean visible;

    public Widget(int id, boolean visible, String... actions) {
        super(id, null, null, actions);
        this.visible = visible;
    }
}
