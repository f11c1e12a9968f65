// Stand-in for the host client (RuneLite client): where on the canvas an overlay sits.
package net.runelite.client.ui.overlay;

public enum OverlayPosition {
    DYNAMIC, BOTTOM_LEFT
}
