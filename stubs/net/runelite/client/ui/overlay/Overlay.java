// Stand-in for the host client (RuneLite client): a plugin's drawing over the game view.
package net.runelite.client.ui.overlay;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public abstract class Overlay implements RenderableEntity {
    private OverlayLayer layer;
    private OverlayPosition position;
}
