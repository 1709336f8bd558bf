// Stand-in for Minecraft 1.16's SystemToast (intermediary class_370): a title and an optional description, shown for 5 seconds.
package net.minecraft;

import javax.annotation.Nullable;

public class class_370 implements class_368 {
    private final class_371 type;
    private final class_2561 title;
    @Nullable
    private final class_2561 description;

    public class_370(class_371 type, class_2561 title, @Nullable class_2561 description) {
        this.type = type;
        this.title = title;
        this.description = description;
    }

    @Override
    public class_368.class_369 method_1986(class_4587 matrices, class_374 manager, long startTime) {
        manager.method_1995().method_1531().method_22813(field_2207);
        manager.method_25302(matrices, 0, 0, 0, 64, this.method_29049(), this.method_29050());
        class_327 textRenderer = manager.method_1995().field_1772;
        if (this.description == null) {
            textRenderer.method_30883(matrices, this.title, 18.0F, 12.0F, 0xFFFFFF00);
        } else {
            textRenderer.method_30883(matrices, this.title, 18.0F, 7.0F, 0xFFFFFF00);
            textRenderer.method_30883(matrices, this.description, 18.0F, 18.0F, 0xFFFFFFFF);
        }
        // The five seconds count only from the first frame. Minecraft's system toast restarts its
        // time when its content is updated, which this stub has no way to do.
        return startTime < 5000L ? class_368.class_369.field_2210 : class_368.class_369.field_2209;
    }

    /** SystemToast.Type */
    public enum class_371 {
        /** the type the mod's error toasts use */
        field_23774
    }
}
