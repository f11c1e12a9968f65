// Stand-in for the host client (RuneLite client): where in the frame an overlay is drawn.
package net.runelite.client.ui.overlay;

public enum OverlayLayer {
    ABOVE_SCENE
}
