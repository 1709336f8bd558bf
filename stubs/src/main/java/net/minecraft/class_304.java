// Stand-in for Minecraft 1.16's KeyBinding (intermediary class_304): a named key whose code is matched and whose held state follows the keyboard once registered.
package net.minecraft;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class class_304 {
    private static final List<class_304> REGISTERED = new CopyOnWriteArrayList<>();

    private final String translationKey;
    private final class_3675.class_307 type;
    private final int code;
    private final String category;
    private volatile boolean pressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
        this.type = type;
        this.code = code;
        this.category = category;
    }

    /**
     * matchesKey: a key code of -1 (unknown) is matched by scan code instead.
     */
    public boolean method_1417(int keyCode, int scanCode) {
        if (keyCode == -1) return type == class_3675.class_307.field_1671 && code == scanCode;
        return type == class_3675.class_307.field_1668 && code == keyCode;
    }

    /**
     * isPressed: whether the key is held.
     */
    public boolean method_1434() {
        return pressed;
    }

    /**
     * Makes the binding take part in the keyboard's pressed-state updates (Fabric's KeyBindingHelper).
     */
    public static void registerBinding(class_304 binding) {
        if (!REGISTERED.contains(binding)) REGISTERED.add(binding);
    }

    static void setKeyPressed(int keyCode, boolean pressed) {
        for (class_304 binding : REGISTERED)
            if (binding.method_1417(keyCode, 0)) binding.pressed = pressed;
    }

    static void unpressAll() {
        for (class_304 binding : REGISTERED) binding.pressed = false;
    }
}
