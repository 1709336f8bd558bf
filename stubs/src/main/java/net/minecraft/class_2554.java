// Stand-in for Minecraft 1.16's BaseText (intermediary class_2554): common base of literal and translatable text, holding its colour.
package net.minecraft;

import javax.annotation.Nullable;

public abstract class class_2554 implements class_5250 {
    @Nullable
    private Integer color;

    @Override
    public class_5250 method_27692(class_124 formatting) {
        if (formatting.getColor() != null) this.color = formatting.getColor();
        return this;
    }

    @Nullable
    @Override
    public Integer getStyleColor() {
        return color;
    }

    @Override
    public String toString() {
        return getString();
    }
}
