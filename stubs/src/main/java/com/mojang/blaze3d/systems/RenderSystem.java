// Stand-in for Minecraft 1.16's RenderSystem: nothing is rendered, so it only keeps the render state the GUI sets.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    private static final float[] COLOR = {1f, 1f, 1f, 1f};
    private static boolean blend;

    private RenderSystem() {
    }

    public static synchronized void color4f(float red, float green, float blue, float alpha) {
        COLOR[0] = red;
        COLOR[1] = green;
        COLOR[2] = blue;
        COLOR[3] = alpha;
    }

    public static synchronized void enableBlend() {
        blend = true;
    }
}
