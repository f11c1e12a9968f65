// Stand-in for the host client (RuneLite client): the coloured title line of a panel.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.util.Objects;

import lombok.Builder;
import net.runelite.client.ui.overlay.RenderableEntity;

@Builder
public class TitleComponent implements RenderableEntity {
    private final String text;
    private final Color color;

    @Override
    public Dimension render(Graphics2D graphics) {
        int height = graphics.getFontMetrics().getHeight();
        graphics.setColor(color);
        graphics.drawString(Objects.toString(text, ""), 0, height);
        return new Dimension(0, height);
    }
}
