// Stand-in for Minecraft 1.16's DrawableHelper (intermediary class_332): fills, textured quads and text, each recorded into the current frame.
package net.minecraft;

import net.minecraft.client.main.FrameRecorder;

/**
 * Records each fill, textured quad and text draw as a line in the current frame instead of
 * rendering it, unlike Minecraft's DrawableHelper, which draws through the render system.
 */
public abstract class class_332 {
    /** OPTIONS_BACKGROUND_TEXTURE */
    public static final class_2960 field_22735 = new class_2960("textures/gui/options_background.png");
    /** GUI_ICONS_TEXTURE */
    public static final class_2960 field_22737 = new class_2960("textures/gui/icons.png");

    private int zOffset;

    /** fill: the rectangle between the two corners in one colour. */
    public static void method_25294(class_4587 matrices, int x1, int y1, int x2, int y2, int color) {
        if (x1 > x2) {
            int swap = x1;
            x1 = x2;
            x2 = swap;
        }
        if (y1 > y2) {
            int swap = y1;
            y1 = y2;
            y2 = swap;
        }
        class_1159 model = matrices.method_23760().method_23761();
        FrameRecorder.record("fill " + point(model, x1, y1) + " to " + point(model, x2, y2)
                + " color " + FrameRecorder.color(color));
    }

    /** drawTexture(matrices, x, y, u, v, width, height) from a 256x256 texture. */
    public void method_25302(class_4587 matrices, int x, int y, int u, int v, int width, int height) {
        drawTexture(matrices, x, x + width, y, y + height, this.zOffset, width, height, u, v, 256, 256);
    }

    /** drawTexture(matrices, x, y, u, v, width, height, textureWidth, textureHeight) */
    public static void method_25290(class_4587 matrices, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        drawTexture(matrices, x, x + width, y, y + height, 0, width, height, u, v, textureWidth, textureHeight);
    }

    private static void drawTexture(class_4587 matrices, int x0, int x1, int y0, int y1, int z, int regionWidth, int regionHeight, float u, float v, int textureWidth, int textureHeight) {
        drawTexturedQuad(matrices.method_23760().method_23761(), x0, x1, y0, y1, z,
                u / textureWidth, (u + regionWidth) / textureWidth,
                v / textureHeight, (v + regionHeight) / textureHeight);
    }

    /**
     * Draws the bound texture's UV rectangle stretched between the corners.
     */
    private static void drawTexturedQuad(class_1159 matrices, int x0, int x1, int y0, int y1, int z, float u0, float u1, float v0, float v1) {
        class_310 client = class_310.method_1551();
        class_2960 bound = client == null ? null : client.method_1531().getBoundTexture();
        // The UVs and z are ignored, and only the bound texture and the corners are recorded;
        // Minecraft draws the quad at depth z with those texture coordinates.
        FrameRecorder.record("texture " + (bound == null ? "none" : bound.toString())
                + " quad " + point(matrices, x0, y0) + " to " + point(matrices, x1, y1));
    }

    /** drawCenteredString */
    public static void method_25300(class_4587 matrices, class_327 textRenderer, String text, int centerX, int y, int color) {
        textRenderer.method_1720(matrices, text, (float) (centerX - textRenderer.method_1727(text) / 2), (float) y, color);
    }

    /** drawCenteredText */
    public static void method_27534(class_4587 matrices, class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        textRenderer.method_30883(matrices, text, (float) (centerX - textRenderer.method_27525(text) / 2), (float) y, color);
    }

    /** drawTextWithShadow */
    public static void method_27535(class_4587 matrices, class_327 textRenderer, class_2561 text, int x, int y, int color) {
        textRenderer.method_30883(matrices, text, (float) x, (float) y, color);
    }

    private static String point(class_1159 model, int x, int y) {
        return FrameRecorder.num(model.transformX(x)) + "," + FrameRecorder.num(model.transformY(y));
    }
}
