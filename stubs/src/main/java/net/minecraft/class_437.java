// Stand-in for Minecraft 1.16's Screen (intermediary class_437): a titled screen with buttons and children, set up when opened.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.main.FrameRecorder;

public abstract class class_437 extends class_362 {
    /** title */
    protected final class_2561 field_22785;
    /** children */
    protected final List<class_364> field_22786 = new ArrayList<>();
    /** buttons */
    protected final List<class_339> field_22791 = new ArrayList<>();
    /** client */
    @Nullable
    protected class_310 field_22787;
    /** textRenderer */
    protected class_327 field_22793;
    /** width */
    public int field_22789;
    /** height */
    public int field_22790;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    @Override
    public List<? extends class_364> method_25396() {
        return field_22786;
    }

    /** addButton: adds to the buttons and the children and returns it. */
    protected <T extends class_339> T method_25411(T button) {
        field_22791.add(button);
        field_22786.add(button);
        return button;
    }

    /** init(client, width, height): called when the screen is opened. */
    public void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        this.field_22791.clear();
        this.field_22786.clear();
        this.method_25395(null);
        this.method_25426();
    }

    /** init: adds the screen's widgets. */
    protected void method_25426() {
    }

    /** render: draws the buttons. */
    public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) {
        for (class_339 button : new ArrayList<>(field_22791)) button.method_25394(matrices, mouseX, mouseY, delta);
    }

    /** renderBackgroundTexture: the options background over the whole screen. */
    public void method_25434(int vOffset) {
        if (field_22787 != null) field_22787.method_1531().method_22813(field_22735);
        FrameRecorder.record("texture " + field_22735 + " quad 0,0 to " + field_22789 + "," + field_22790);
    }

    /** renderOrderedTooltip: lines beside the mouse, 10 px apart. */
    public void method_25417(class_4587 matrices, List<? extends class_5481> lines, int x, int y) {
        int lineX = x + 12;
        int lineY = y - 12;
        for (class_5481 line : lines) {
            class_1159 model = matrices.method_23760().method_23761();
            FrameRecorder.record("tooltip " + FrameRecorder.quote(line.getString()) + " at "
                    + FrameRecorder.num(model.transformX(lineX)) + "," + FrameRecorder.num(model.transformY(lineY)));
            lineY += 10;
        }
    }

    /** keyPressed: Escape closes the screen, other keys go to the focused child. */
    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 256 && method_25422()) {
            this.method_25419();
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    /** shouldCloseOnEsc */
    public boolean method_25422() {
        return true;
    }

    /** tick */
    public void method_25393() {
    }

    /** onClose */
    public void method_25419() {
        if (field_22787 != null) field_22787.method_1507(null);
    }

    /** removed: called when another screen replaces this one. */
    public void method_25432() {
    }
}
