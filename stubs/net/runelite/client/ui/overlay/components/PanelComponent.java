// Stand-in for the host client (RuneLite client): a box of components drawn one under another.
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;
import net.runelite.client.ui.overlay.RenderableEntity;

@Getter
@Setter
public class PanelComponent implements RenderableEntity {
    private final List<RenderableEntity> children = new ArrayList<>();
    private Rectangle border = new Rectangle();
    private Dimension preferredSize = new Dimension();

    @Override
    public Dimension render(Graphics2D graphics) {
        int y = border.y;
        for (RenderableEntity child : children) {
            graphics.translate(border.x, y);
            Dimension size = child.render(graphics);
            graphics.translate(-border.x, -y);
            y += size.height;
        }
        return new Dimension(preferredSize.width, y + border.height);
    }
}
