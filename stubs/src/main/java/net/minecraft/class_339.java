// Stand-in for Minecraft 1.16's AbstractButtonWidget (intermediary class_339): a widget with bounds and a message that is clicked, dragged and drawn.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.main.FrameRecorder;

public abstract class class_339 extends class_332 implements class_364 {
    /** WIDGETS_LOCATION */
    public static final class_2960 field_22757 = new class_2960("textures/gui/widgets.png");

    /** width */
    public int field_22758;
    /** height */
    protected int field_22759;
    /** x */
    public int field_22760;
    /** y */
    public int field_22761;
    /** hovered */
    protected boolean field_22762;
    /** active */
    public boolean field_22763 = true;
    /** visible */
    public boolean field_22764 = true;
    private class_2561 message;
    private boolean focused;

    public class_339(int x, int y, int width, int height, class_2561 message) {
        this.field_22760 = x;
        this.field_22761 = y;
        this.field_22758 = width;
        this.field_22759 = height;
        this.message = message;
    }

    /** render: updates the hover state and draws the widget. */
    public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) {
        if (!this.field_22764) return;
        // Minecraft also queues narration here when the hover state changes and narrates after
        // drawing; this stub only updates the hover flag.
        this.field_22762 = mouseX >= this.field_22760 && mouseY >= this.field_22761
                && mouseX < this.field_22760 + this.field_22758 && mouseY < this.field_22761 + this.field_22759;
        this.method_25359(matrices, mouseX, mouseY, delta);
    }

    /** renderButton: records the button with its bounds and message, then its background and centred message. */
    public void method_25359(class_4587 matrices, int mouseX, int mouseY, float delta) {
        class_310 client = class_310.method_1551();
        client.method_1531().method_22813(field_22757);
        // The colour is fixed at opaque white, while Minecraft passes the widget's alpha here and
        // also puts that alpha into the message colour below; in this stub the message is always
        // fully opaque.
        RenderSystem.color4f(1.0F, 1.0F, 1.0F, 1.0F);
        recordWidget(matrices, "button", this.message.getString(), "");
        // Minecraft first draws the two halves of the button from the widgets texture before
        // renderBg; this stub draws no button texture, so a widget shows only what a subclass
        // draws in method_25353 plus the message.
        this.method_25353(matrices, client, mouseX, mouseY);
        int color = this.field_22763 ? 0xFFFFFF : 0xA0A0A0;
        method_27534(matrices, client.field_1772, this.message, this.field_22760 + this.field_22758 / 2,
                this.field_22761 + (this.field_22759 - 8) / 2, color | 0xFF000000);
    }

    /** Records "KIND "TEXT" at X,Y WxH" plus the suffix. */
    protected final void recordWidget(class_4587 matrices, String kind, String text, String suffix) {
        class_1159 model = matrices.method_23760().method_23761();
        FrameRecorder.record(kind + " " + FrameRecorder.quote(text) + " at "
                + FrameRecorder.num(model.transformX(this.field_22760)) + "," + FrameRecorder.num(model.transformY(this.field_22761))
                + " " + this.field_22758 + "x" + this.field_22759 + suffix);
    }

    /** renderBg */
    protected void method_25353(class_4587 matrices, class_310 client, int mouseX, int mouseY) {
    }

    /** renderToolTip */
    public void method_25352(class_4587 matrices, int mouseX, int mouseY) {
    }

    /** onClick */
    public void method_25348(double mouseX, double mouseY) {
    }

    /** onRelease */
    public void method_25357(double mouseX, double mouseY) {
    }

    /** onDrag */
    protected void method_25349(double mouseX, double mouseY, double deltaX, double deltaY) {
    }

    /** playDownSound */
    public void method_25354(class_1144 soundManager) {
        soundManager.play(new class_2960("ui.button.click"));
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (this.field_22763 && this.field_22764 && button == 0 && this.clicked(mouseX, mouseY)) {
            this.method_25354(class_310.method_1551().method_1483());
            this.method_25348(mouseX, mouseY);
            return true;
        }
        return false;
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        if (button != 0) return false;
        this.method_25357(mouseX, mouseY);
        return true;
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        if (button != 0) return false;
        this.method_25349(mouseX, mouseY, deltaX, deltaY);
        return true;
    }

    private boolean clicked(double mouseX, double mouseY) {
        return mouseX >= this.field_22760 && mouseY >= this.field_22761
                && mouseX < this.field_22760 + this.field_22758 && mouseY < this.field_22761 + this.field_22759;
    }

    @Override
    public boolean method_25405(double mouseX, double mouseY) {
        return this.field_22763 && this.field_22764 && clicked(mouseX, mouseY);
    }

    /** isHovered */
    public boolean method_25367() {
        return this.field_22762 || this.method_25370();
    }

    /** isFocused */
    public boolean method_25370() {
        return this.focused;
    }

    /** setFocused */
    protected void method_25365(boolean focused) {
        this.focused = focused;
    }

    /** getWidth */
    public int method_25368() {
        return this.field_22758;
    }

    /** getHeight */
    public int method_25364() {
        return this.field_22759;
    }

    /** setWidth */
    public void method_25358(int width) {
        this.field_22758 = width;
    }

    /** setMessage */
    public void method_25355(class_2561 message) {
        this.message = message;
    }

    /** getMessage */
    public class_2561 method_25369() {
        return this.message;
    }
}
