/*
 * Masks what a text field displays while keeping its real text untouched. The constructor wraps
 * the field's existing render provider, so every draw passes through a swap of the text for stars
 * unless the shown flag is set.
 */
package talsario.pandoramc.guis.widgets;

import java.util.function.BiFunction;

import javax.annotation.Nullable;

import talsario.pandoramc.mixin.accessors.TextFieldWidgetAccessor;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_327;
import net.minecraft.class_342;
import net.minecraft.class_5481;

import org.apache.commons.lang3.StringUtils;

/**
 * A text field for passwords: it draws one '*' for each character until the password is shown.
 */
@Environment(EnvType.CLIENT)
public class MaskedTextFieldWidget extends class_342 {
    /**
     * Starts false, so the field is masked until setPasswordShown(true) is called.
     */
    private boolean passwordShown = false;

    public MaskedTextFieldWidget(class_327 textRenderer, int x, int y, int width, int height, class_2561 text) {
        this(textRenderer, x, y, width, height, null, text);
    }

    public MaskedTextFieldWidget(class_327 textRenderer, int x, int y, int width, int height, @Nullable class_342 copyFrom, class_2561 text) {
        super(textRenderer, x, y, width, height, copyFrom, text);
        // The field's own provider draws whatever this one hands it.
        BiFunction<String, Integer, class_5481> plainText = ((TextFieldWidgetAccessor) this).getRenderTextProvider();
        // Because the stars have the same length as the text, the first-character index still
        // points at the same position, so scrolling and the cursor stay in step.
        this.method_1854((string, firstCharacterIndex) ->
                plainText.apply(passwordShown ? string : StringUtils.repeat('*', string.length()), firstCharacterIndex));
    }

    /**
     * Returns the field's actual text, never the stars, as a new array on each call.
     */
    public char[] getPassword() {
        return this.method_1882().toCharArray();
    }

    public boolean getPasswordShown() {
        return passwordShown;
    }

    public void setPasswordShown(boolean passwordShown) {
        this.passwordShown = passwordShown;
    }
}
