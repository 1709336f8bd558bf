// Stand-in for Minecraft 1.16's Toast (intermediary class_368): a notification drawn by the toast manager until it says to hide.
package net.minecraft;

public interface class_368 {
    /** TEXTURE */
    class_2960 field_2207 = new class_2960("textures/gui/toasts.png");

    /** draw: startTime is the milliseconds since the toast was first shown. */
    class_369 method_1986(class_4587 matrices, class_374 manager, long startTime);

    /** getWidth */
    default int method_29049() {
        return 160;
    }

    /** getHeight */
    default int method_29050() {
        return 32;
    }

    /** Toast.Visibility */
    enum class_369 {
        /** SHOW */
        field_2210,
        /** HIDE */
        field_2209
    }
}
