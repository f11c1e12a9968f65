// Stand-in for the host client (RuneLite client): anything that draws itself onto a Graphics2D.
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;

public interface RenderableEntity {
    Dimension render(Graphics2D graphics);
}
