// Stand-in for Minecraft 1.16's Text (intermediary class_2561): a piece of text that resolves to a string.
package net.minecraft;

import javax.annotation.Nullable;

public interface class_2561 {
    String getString();

    /**
     * The RGB colour its formatting gives, or null to draw in the caller's colour.
     */
    @Nullable
    default Integer getStyleColor() {
        return null;
    }
}
