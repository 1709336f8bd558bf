// Stand-in for Minecraft 1.16's MathHelper (intermediary class_3532): clamp and clamped lerp.
package net.minecraft;

public final class class_3532 {
    private class_3532() {
    }

    /**
     * clamp(value, min, max).
     */
    public static double method_15350(double value, double min, double max) {
        if (value < min) return min;
        return value > max ? max : value;
    }

    /**
     * clampedLerp(start, end, delta): start below 0, end above 1, linear in between.
     */
    public static double method_15390(double start, double end, double delta) {
        if (delta < 0.0) return start;
        if (delta > 1.0) return end;
        return start + delta * (end - start);
    }
}
