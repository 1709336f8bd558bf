// Stand-in for Minecraft 1.16's Keyboard (intermediary class_309): turns key and character events into screen input and key binding state.
package net.minecraft;

public class class_309 {
    private final class_310 field_1678;
    private boolean repeatEvents;

    public class_309(class_310 client) {
        this.field_1678 = client;
    }

    /** setRepeatEvents: whether held-key repeats (action 2) reach the screen. */
    public void method_1462(boolean repeatEvents) {
        this.repeatEvents = repeatEvents;
    }

    /**
     * A GLFW key event (action 1 press, 0 release, 2 repeat). An open screen gets presses and
     * repeats first; what it does not take, and every release, updates the key bindings while no
     * screen is open.
     */
    public void onKey(long window, int key, int scancode, int action, int modifiers) {
        if (window != this.field_1678.method_22683().method_4490()) return;
        synchronized (this.field_1678) {
            class_437 screen = this.field_1678.field_1755;
            if (screen != null) {
                boolean handled = false;
                if (action == 1 || (action == 2 && this.repeatEvents))
                    handled = screen.method_25404(key, scancode, modifiers);
                else if (action == 0)
                    handled = screen.method_16803(key, scancode, modifiers);
                if (handled) return;
            }
            if (this.field_1678.field_1755 == null || action == 0)
                class_304.setKeyPressed(key, action != 0);
        }
    }

    /** A typed character; one outside the BMP reaches the screen as its two UTF-16 halves. */
    public void onChar(long window, int codePoint, int modifiers) {
        if (window != this.field_1678.method_22683().method_4490()) return;
        synchronized (this.field_1678) {
            class_437 screen = this.field_1678.field_1755;
            if (screen == null) return;
            for (char c : Character.toChars(codePoint)) screen.method_25400(c, modifiers);
        }
    }
}
