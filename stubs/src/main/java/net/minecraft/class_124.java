// Stand-in for Minecraft 1.16's Formatting (intermediary class_124): the text colours the mod uses.
package net.minecraft;

import javax.annotation.Nullable;

public enum class_124 {
    /** white */
    field_1068(0xFFFFFF),
    /** aqua */
    field_1075(0x55FFFF);

    @Nullable
    private final Integer color;

    class_124(@Nullable Integer color) {
        this.color = color;
    }

    @Nullable
    public Integer getColor() {
        return color;
    }
}
