/*
 * Abstract slider whose value lies between 0 and 1 and is set by clicking, dragging or the left
 * and right arrow keys. Every change goes through setValue. That method clamps the value, calls
 * applyValue only when the value actually changed, and always calls updateMessage. Subclasses
 * provide those two hooks. The click sound plays on mouse release rather than on press.
 */
package talsario.pandoramc.guis.widgets;

import com.mojang.blaze3d.systems.RenderSystem;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1144;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_339;
import net.minecraft.class_3532;
import net.minecraft.class_4587;

@Environment(EnvType.CLIENT)
public abstract class SpecificSliderWidget extends class_339 {
    /**
     * Clamped to 0..1 by setValue; the constructor stores the given value without clamping.
     */
    protected double value;

    public SpecificSliderWidget(int x,
                                int y,
                                int width,
                                int height,
                                class_2561 text,
                                double value) {
        super(x, y, width, height, text);
        this.value = value;
    }

    @Override
    protected void method_25353(class_4587 matrices,
                            class_310 client,
                            int mouseX,
                            int mouseY) {
        client.method_1531().method_22813(field_22757);
        RenderSystem.color4f(1.0F, 1.0F, 1.0F, 1.0F);
        // The handle's texture row is v 86 when method_25367 is true and v 66 otherwise.
        int hoverOffset = (this.method_25367() ? 2 : 1) * 20;
        // The 8 px handle is drawn as two 4 px halves taken from u 0 and u 196, at x + value *
        // (width - 8). Example: width 108 and value 0.5 put it at x + 50.
        this.method_25302(matrices,
                this.field_22760 + (int)(this.value * (this.field_22758 - 8)),
                this.field_22761,
                0,
                46 + hoverOffset,
                4,
                20);
        this.method_25302(matrices,
                this.field_22760 + (int)(this.value * (this.field_22758 - 8)) + 4,
                this.field_22761,
                196,
                46 + hoverOffset,
                4,
                20);
    }

    public void method_25348(double mouseX, double mouseY) {
        this.setValueFromMouse(mouseX);
    }

    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // 263 and 262 are the GLFW left and right arrow keys. Each press moves the handle one
        // pixel's worth: 0.01 for a width of 108.
        boolean isLeft = keyCode == 263;

        if (isLeft || keyCode == 262) {
            float step = isLeft ? -1.0f : 1.0f;
            this.setValue(this.value + step / ((double)this.field_22758 - 8));
        }

        // false is returned even after a move, so the key is not reported as consumed.
        return false;
    }

    // region Set Value

    private void setValueFromMouse(double mouseX) {
        // The handle's centre follows the cursor. Example: x 10, width 108 and mouseX 64 give (64
        // - 14) / 100 = 0.5.
        this.setValue((mouseX - (this.field_22760 + 4))
                / (this.field_22758 - 8));
    }

    private void setValue(double newValue) {
        double previousValue = this.value;

        this.value = class_3532.method_15350(newValue, 0.0D, 1.0D);

        // applyValue is skipped when clamping leaves the value unchanged, for example when
        // dragging past either end.
        if (previousValue != this.value)
            this.applyValue();

        this.updateMessage();
    }

    @Override
    protected void method_25349(double mouseX,
                          double mouseY,
                          double deltaX,
                          double deltaY) {
        this.setValueFromMouse(mouseX);
        super.method_25349(mouseX, mouseY, deltaX, deltaY);
    }

    @Override
    public void method_25354(class_1144 soundManager) {
    }

    @Override
    public void method_25357(double mouseX, double mouseY) {
        // The sound plays on release by calling the superclass sound method with the client's
        // sound manager.
        super.method_25354(class_310.method_1551().method_1483());
    }
    // endregion

    // region Abstract
    protected abstract void updateMessage();

    protected abstract void applyValue();
    // endregion
}
