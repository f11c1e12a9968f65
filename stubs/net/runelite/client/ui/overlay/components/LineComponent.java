// Stand-in for the host client (RuneLite client): one line of a panel, a left and a right text.
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.util.Objects;

import lombok.Builder;
import net.runelite.client.ui.overlay.RenderableEntity;

@Builder
public class LineComponent implements RenderableEntity {
    private final String left;
    private final String right;

    @Override
    public Dimension render(Graphics2D graphics) {
        int height = graphics.getFontMetrics().getHeight();
        graphics.drawString(Objects.toString(left, ""), 0, height);
        graphics.drawString(Objects.toString(right, ""), 120, height);
        return new Dimension(0, height);
    }
}
