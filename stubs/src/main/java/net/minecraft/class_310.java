// Stand-in for Minecraft 1.16's MinecraftClient (intermediary class_310): the single client with its current screen, keyboard, font, textures, toasts, sounds and window.
package net.minecraft;

import javax.annotation.Nullable;

public class class_310 {
    private static volatile class_310 instance;

    /** currentScreen */
    @Nullable
    public volatile class_437 field_1755;
    /** keyboard */
    public final class_309 field_1774;
    /** textRenderer */
    public final class_327 field_1772;
    private final class_1041 window;
    private final class_1060 textureManager;
    private final class_374 toastManager;
    private final class_1144 soundManager;

    /** The window's scaled size is 427x240. */
    public class_310() {
        this.window = new class_1041(1L, 427, 240);
        this.field_1772 = new class_327();
        this.textureManager = new class_1060();
        this.soundManager = new class_1144();
        this.field_1774 = new class_309(this);
        this.toastManager = new class_374(this);
        instance = this;
    }

    /** getInstance */
    public static class_310 method_1551() {
        return instance;
    }

    /**
     * openScreen: the old screen is told it was removed, key bindings are released, and the new
     * screen is initialised with this client and the scaled window size. Null returns to the game.
     * Synchronised on the client, as input, ticks and frames are, so worker threads may call it.
     */
    public synchronized void method_1507(@Nullable class_437 screen) {
        if (this.field_1755 != null) this.field_1755.method_25432();
        this.field_1755 = screen;
        if (screen != null) {
            class_304.unpressAll();
            screen.method_25423(this, this.window.method_4486(), this.window.method_4502());
        }
    }

    /** getTextureManager */
    public class_1060 method_1531() {
        return this.textureManager;
    }

    /** getToastManager */
    public class_374 method_1566() {
        return this.toastManager;
    }

    /** getWindow */
    public class_1041 method_22683() {
        return this.window;
    }

    /** getSoundManager */
    public class_1144 method_1483() {
        return this.soundManager;
    }
}
