// Stand-in for Minecraft 1.16's Matrix4f (intermediary class_1159): only the 2D scale and translation the GUI uses.
package net.minecraft;

public class class_1159 {
    private float scaleX = 1f;
    private float scaleY = 1f;
    private float offsetX;
    private float offsetY;

    public class_1159 copy() {
        class_1159 copy = new class_1159();
        copy.scaleX = scaleX;
        copy.scaleY = scaleY;
        copy.offsetX = offsetX;
        copy.offsetY = offsetY;
        return copy;
    }

    void translate(float x, float y) {
        offsetX += x * scaleX;
        offsetY += y * scaleY;
    }

    void scale(float x, float y) {
        scaleX *= x;
        scaleY *= y;
    }

    /** The screen x of a point at x in this matrix's space. */
    public float transformX(float x) {
        return offsetX + x * scaleX;
    }

    /** The screen y of a point at y in this matrix's space. */
    public float transformY(float y) {
        return offsetY + y * scaleY;
    }
}
