/*
 * A text field built on class_342 whose tooltip drawing is delegated to a TooltipSupplier. All
 * constructors end in the eight-argument form. An omitted copyFrom becomes null and is passed to
 * the superclass unchanged. An omitted supplier becomes EMPTY, so tooltip calls do nothing.
 * method_25352 and AbstractTooltipProvider's onTooltip both end at the same supplier, which
 * receives the widget itself.
 */
package talsario.pandoramc.guis.widgets;

import talsario.pandoramc.guis.screens.abstracts.AbstractTooltipProvider;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_327;
import net.minecraft.class_342;
import net.minecraft.class_4587;

import org.jetbrains.annotations.Nullable;

public class TooltipTextWidget extends class_342 implements AbstractTooltipProvider {

    /**
     * Default supplier that draws nothing. It is used by the constructors that take no supplier.
     */
    public static final TooltipSupplier EMPTY = (textField, matrices, mouseX, mouseY) -> {};

    protected final TooltipSupplier tooltipSupplier;

    public TooltipTextWidget(class_327 textRenderer, int x, int y, int width, int height, class_2561 text) {
        this(textRenderer, x, y, width, height, null, text, EMPTY);
    }

    public TooltipTextWidget(class_327 textRenderer, int x, int y, int width, int height, @Nullable class_342 copyFrom, class_2561 text) {
        this(textRenderer, x, y, width, height, copyFrom, text, EMPTY);
    }

    public TooltipTextWidget(class_327 textRenderer, int x, int y, int width, int height, class_2561 text, TooltipSupplier tooltipSupplier) {
        this(textRenderer, x, y, width, height, null, text, tooltipSupplier);
    }

    public TooltipTextWidget(class_327 textRenderer, int x, int y, int width, int height, @Nullable class_342 copyFrom, class_2561 text, TooltipSupplier tooltipSupplier) {
        super(textRenderer, x, y, width, height, copyFrom, text);
        this.tooltipSupplier = tooltipSupplier;
    }

    @Override
    public void method_25352(class_4587 matrices, int mouseX, int mouseY) {
        // Sends the inherited tooltip hook through onTooltip so both entry points behave the same.
        onTooltip(matrices, mouseX, mouseY);
    }

    @Override
    public void onTooltip(class_4587 matrices, int mouseX, int mouseY) {
        tooltipSupplier.onTooltip(this, matrices, mouseX, mouseY);
    }

    @Environment(EnvType.CLIENT)
    public interface TooltipSupplier {
        void onTooltip(TooltipTextWidget widget, class_4587 matrices, int mouseX, int mouseY);
    }
}
