/*
 * Base screen that keeps an optional parent screen and reopens it on close. Key and character
 * events go to the superclass first, then to the first focused class_339 child. A mouse click is
 * offered to every child in turn, not only to the first one that accepts it. Each tick advances
 * every class_342 child.
 */
package talsario.pandoramc.guis.screens.abstracts;

import javax.annotation.Nullable;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_364;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class AbstractSmartScreen extends class_437 {
    @Nullable
    protected final class_437 parent;

    protected AbstractSmartScreen(class_2561 title, @Nullable class_437 parent) {
        super(title);
        this.parent = parent;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Only the first focused class_339 child gets the event, and its result is returned even
        // when it is false; later children are never tried.
        if (super.method_25404(keyCode, scanCode, modifiers)) return true;

        for (class_364 child : this.field_22786) {
            if (!(child instanceof class_339) ||
                    !((class_339) child).method_25370()) continue;

            return child.method_25404(keyCode, scanCode, modifiers);
        }

        return false;
    }

    @Override
    public boolean method_25400(char chr, int keyCode) {
        if (super.method_25400(chr, keyCode)) return true;

        for (class_364 child : this.field_22786) {
            if (!(child instanceof class_339) ||
                    !((class_339) child).method_25370()) continue;

            return child.method_25400(chr, keyCode);
        }

        return false;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {

        boolean overallResult = false;

        // Every child receives the click, so overlapping children can all react. Each child that
        // accepts is focused in turn, so the last one to accept ends up focused.
        for (class_364 child : this.field_22786) {
            boolean result = child.method_25402(mouseX, mouseY, button);

            if (result) this.method_25395(child);

            // A right click (button 1) clears the text of any class_342 child that is focused at
            // that point, after that child has handled the click itself.
            if (button == 1 && child instanceof class_342 && ((class_342) child).method_25370())
                ((class_342) child).method_1852("");

            overallResult = overallResult || result;
        }

        // After a left click method_25398(true) is set whether or not any child accepted the
        // click.
        if (button == 0) this.method_25398(true);

        return overallResult;
    }

    @Override
    public void method_25393() {
        super.method_25393();

        for (class_364 child : this.field_22786) {
            if (!(child instanceof class_342)) continue;

            ((class_342) child).method_1865();
        }
    }

    @Override
    public void method_25419() {
        if (this.field_22787 == null) return;

        // parent may be null and is passed on as is.
        this.field_22787.method_1507(this.parent);
    }
}
