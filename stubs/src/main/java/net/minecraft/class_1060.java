// Stand-in for Minecraft 1.16's TextureManager (intermediary class_1060): holds registered textures and which one is bound for drawing.
package net.minecraft;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;

public class class_1060 {
    private final Map<class_2960, class_1044> textures = new ConcurrentHashMap<>();
    @Nullable
    private volatile class_2960 bound;

    /** bindTexture: later quads are drawn with this texture. */
    public void method_22813(class_2960 id) {
        this.bound = id;
    }

    /** registerTexture */
    public void method_4616(class_2960 id, class_1044 texture) {
        textures.put(id, texture);
    }

    @Nullable
    public class_2960 getBoundTexture() {
        return bound;
    }
}
