/*
 * Exposes private state and methods of the Mixin target class through Mixin-generated accessors,
 * for use by client-only code. Each @Accessor method reads or writes the target field whose name
 * is the method name minus its get or set prefix. Each @Invoker method calls the target method
 * named in its annotation.
 */
package talsario.pandoramc.mixin.accessors;

import java.util.function.BiFunction;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_327;
import net.minecraft.class_342;
import net.minecraft.class_5481;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_342.class)
@Environment(EnvType.CLIENT)
public interface TextFieldWidgetAccessor {
    @Accessor
    int getSelectionStart();

    @Accessor
    int getSelectionEnd();

    @Accessor
    boolean getEditable();

    @Accessor
    int getEditableColor();

    @Accessor
    int getUneditableColor();

    @Accessor
    int getFirstCharacterIndex();

    @Accessor
    class_327 getTextRenderer();

    @Accessor
    int getFocusedTicks();

    /**
     * The only write here: it replaces the stored tick count, so the caller must supply the
     * complete new value.
     */
    @Accessor
    void setFocusedTicks(int focusedTicks);

    @Accessor
    boolean getFocused();

    @Accessor
    BiFunction<String, Integer, class_5481> getRenderTextProvider();

    @Accessor
    String getSuggestion();

    /**
     * The invoker names are given explicitly because the interface methods use an invoke prefix
     * that differs from the target method names.
     */
    @Invoker("hasBorder")
    boolean invokeHasBorder();

    @Invoker("getMaxLength")
    int invokeGetMaxLength();

    @Invoker("drawSelectionHighlight")
    void invokeDrawSelectionHighlight(int startX, int startY, int endX, int endY);
}
