// Stand-in for Minecraft 1.16's AbstractParentElement (intermediary class_362): an element with children, a focused child and a dragging flag, routing input to them.
package net.minecraft;

import java.util.List;

import javax.annotation.Nullable;

/**
 * Unlike Minecraft's parent element, this stub passes neither scroll events nor keyboard focus
 * cycling on to its children.
 */
public abstract class class_362 extends class_332 implements class_364 {
    @Nullable
    private class_364 focused;
    private boolean dragging;

    /** children */
    public abstract List<? extends class_364> method_25396();

    /** isDragging */
    public boolean method_25397() {
        return dragging;
    }

    /** setDragging */
    public void method_25398(boolean dragging) {
        this.dragging = dragging;
    }

    /** getFocused */
    @Nullable
    public class_364 method_25399() {
        return focused;
    }

    /** setFocused */
    public void method_25395(@Nullable class_364 focused) {
        this.focused = focused;
    }

    /** The first child that takes the click becomes focused. */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        for (class_364 child : method_25396()) {
            if (child.method_25402(mouseX, mouseY, button)) {
                method_25395(child);
                if (button == 0) method_25398(true);
                return true;
            }
        }
        return false;
    }

    /** The release goes to the first child under the mouse. */
    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        method_25398(false);
        for (class_364 child : method_25396()) {
            if (child.method_25405(mouseX, mouseY)) return child.method_25406(mouseX, mouseY, button);
        }
        return false;
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        class_364 child = method_25399();
        return child != null && method_25397() && button == 0 && child.method_25403(mouseX, mouseY, button, deltaX, deltaY);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        class_364 child = method_25399();
        return child != null && child.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean method_16803(int keyCode, int scanCode, int modifiers) {
        class_364 child = method_25399();
        return child != null && child.method_16803(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        class_364 child = method_25399();
        return child != null && child.method_25400(chr, modifiers);
    }
}
