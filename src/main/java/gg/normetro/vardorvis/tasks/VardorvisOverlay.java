package gg.normetro.vardorvis.tasks;

import com.google.inject.Inject;

import gg.normetro.vardorvis.SquireVardorvis;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.util.List;

import net.runelite.api.Perspective;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayLayer;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.OverlayUtil;
import net.unethicalite.client.Static;

public class VardorvisOverlay extends Overlay {
	private final SquireVardorvis plugin;



	@Inject
	public VardorvisOverlay(SquireVardorvis plugin) {


		this.plugin = plugin;

		setLayer(OverlayLayer.ABOVE_SCENE);
		setPosition(OverlayPosition.DYNAMIC);
	}

	@Override
	public Dimension render(Graphics2D graphics) {
		drawTiles(plugin.getDangerTiles(), graphics, Color.RED);
		return null;
	}


	

	public void drawTiles(List<WorldPoint> tileList, Graphics2D graphics, Color color) {
		for (WorldPoint tile : tileList) {
			LocalPoint lp = LocalPoint.fromWorld(Static.getClient(), tile);
			// Tiles outside the loaded scene are skipped
			if (lp == null) { continue; }
			Polygon poly = Perspective.getCanvasTilePoly(Static.getClient(), lp);


			OverlayUtil.renderPolygon(graphics, poly, color);
		}
	}
}
