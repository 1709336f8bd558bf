/*
 * A button whose press and tooltip behaviour come from callbacks given at construction.
 * method_25306 forwards to PressAction, and method_25352 goes through onTooltip to
 * TooltipSupplier. Both pass the button itself, so one callback can serve several buttons. The
 * five-argument constructor uses EMPTY, which draws no tooltip.
 */
package talsario.pandoramc.guis.widgets;

import talsario.pandoramc.guis.screens.abstracts.AbstractTooltipProvider;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_4264;
import net.minecraft.class_4587;

public class TooltipButtonWidget extends class_4264 implements AbstractTooltipProvider {

    /**
     * No-op supplier, so tooltipSupplier is not null when the short constructor is used.
     */
    public static final TooltipSupplier EMPTY = (button, matrices, mouseX, mouseY) -> {};

    protected final TooltipSupplier tooltipSupplier;
    protected final PressAction pressAction;

    public TooltipButtonWidget(int x, int y, int width, int height, class_2561 text, PressAction pressAction) {
        this(x, y, width, height, text, pressAction, EMPTY);
    }

    public TooltipButtonWidget(int x, int y, int width, int height, class_2561 text, PressAction pressAction, TooltipSupplier tooltipSupplier) {
        super(x, y, width, height, text);
        this.tooltipSupplier = tooltipSupplier;
        this.pressAction = pressAction;
    }

    @Override
    public void method_25352(class_4587 matrices, int mouseX, int mouseY) {
        // Routes the inherited hook through onTooltip, so it and AbstractTooltipProvider callers
        // reach the same supplier.
        onTooltip(matrices, mouseX, mouseY);
    }

    @Override
    public void onTooltip(class_4587 matrices, int mouseX, int mouseY) {
        tooltipSupplier.onTooltip(this, matrices, mouseX, mouseY);
    }

    @Environment(EnvType.CLIENT)
    public interface TooltipSupplier {
        void onTooltip(TooltipButtonWidget button, class_4587 matrices, int mouseX, int mouseY);
    }

    @Environment(EnvType.CLIENT)
    public interface PressAction {
        void onPress(TooltipButtonWidget button);
    }

    @Override
    public void method_25306() {
        pressAction.onPress(this);
    }
}
