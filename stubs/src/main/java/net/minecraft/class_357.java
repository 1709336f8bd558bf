// Stand-in for Minecraft 1.16's SliderWidget (intermediary class_357): a widget holding a value from 0 to 1, set by clicking, dragging or the arrow keys.
package net.minecraft;

import java.util.Locale;

public abstract class class_357 extends class_339 {
    /** value */
    protected double field_22753;

    public class_357(int x, int y, int width, int height, class_2561 text, double value) {
        super(x, y, width, height, text);
        this.field_22753 = value;
    }

    /** Records the slider with its bounds, message and value, then its centred message. */
    @Override
    public void method_25359(class_4587 matrices, int mouseX, int mouseY, float delta) {
        class_310 client = class_310.method_1551();
        client.method_1531().method_22813(field_22757);
        this.recordWidget(matrices, "slider", this.method_25369().getString(),
                String.format(Locale.ROOT, " value %.2f", this.field_22753));
        this.method_25353(matrices, client, mouseX, mouseY);
        method_27534(matrices, client.field_1772, this.method_25369(), this.field_22760 + this.field_22758 / 2,
                this.field_22761 + (this.field_22759 - 8) / 2, this.field_22763 ? 0xFFFFFFFF : 0xFFA0A0A0);
    }

    @Override
    public void method_25348(double mouseX, double mouseY) {
        this.setValueFromMouse(mouseX);
    }

    /** Left and right arrows step the value by one pixel of the track. */
    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        boolean left = keyCode == 263;
        if (left || keyCode == 262) {
            float step = left ? -1.0F : 1.0F;
            this.setValue(this.field_22753 + (double) (step / (float) (this.field_22758 - 8)));
        }
        return false;
    }

    private void setValueFromMouse(double mouseX) {
        this.setValue((mouseX - (double) (this.field_22760 + 4)) / (double) (this.field_22758 - 8));
    }

    /** Clamps to 0..1; applies a changed value and always updates the message. */
    private void setValue(double value) {
        double old = this.field_22753;
        this.field_22753 = class_3532.method_15350(value, 0.0, 1.0);
        if (old != this.field_22753) this.method_25344();
        this.method_25346();
    }

    @Override
    protected void method_25349(double mouseX, double mouseY, double deltaX, double deltaY) {
        this.setValueFromMouse(mouseX);
        super.method_25349(mouseX, mouseY, deltaX, deltaY);
    }

    /** The click sound plays on release instead of on press. */
    @Override
    public void method_25354(class_1144 soundManager) {
    }

    @Override
    public void method_25357(double mouseX, double mouseY) {
        super.method_25354(class_310.method_1551().method_1483());
    }

    /** updateMessage */
    protected abstract void method_25346();

    /** applyValue */
    protected abstract void method_25344();
}
