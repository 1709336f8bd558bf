/*
 * Two Fabric key events whose invokers return a class_1269. KEY_INPUT_EVENT takes a window handle,
 * key, scancode, codepoint and two ints. KEY_INPUT_POST_EVENT takes a class_437 screen, key,
 * scancode, action and modifiers.
 */
package talsario.pandoramc.pandora.events;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1269;
import net.minecraft.class_437;

/**
 * For both events the first listener whose result is not field_5811 decides the result.
 */
public final class KeyboardEvents {
    public static final Event<KeyInput> KEY_INPUT_EVENT = EventFactory.createArrayBacked(KeyInput.class, listeners -> (window, key, scancode, codepoint, i, j) -> {
        for (KeyInput listener : listeners) {
            class_1269 result = listener.onKey(window, key, scancode, codepoint, i, j);
            // Returning here skips every later listener. With no listeners, or when all of them
            // give field_5811, the loop ends and field_5811 is returned.
            if (result != class_1269.field_5811) return result;
        }
        return class_1269.field_5811;
    });

    public static final Event<KeyInputPost> KEY_INPUT_POST_EVENT = EventFactory.createArrayBacked(KeyInputPost.class, listeners -> (screen, key, scancode, action, modifiers) -> {
        for (KeyInputPost listener : listeners) {
            class_1269 result = listener.onKeyPost(screen, key, scancode, action, modifiers);
            // This is the same short-circuit as the first event, so listener order decides which
            // result wins.
            if (result != class_1269.field_5811) return result;
        }
        return class_1269.field_5811;
    });

    public interface KeyInput {
        class_1269 onKey(long window, int key, int scancode, int codepoint, int i, int j);
    }

    public interface KeyInputPost {
        class_1269 onKeyPost(class_437 screen, int key, int scancode, int action, int modifiers);
    }
}
