/*
 * Button with no label that draws an image on top of the standard button background. The image
 * comes from a supplier, read on every render, so the shown image can change without rebuilding
 * the button. The fixed-image constructor wraps its image in a supplier that always returns it.
 */
package talsario.pandoramc.guis.widgets;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.function.Supplier;

import talsario.pandoramc.mixin.accessors.DrawableHelperAccessor;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2585;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4185;
import net.minecraft.class_4587;

@Environment(EnvType.CLIENT)
public class ImageButton extends class_4185 {
    // region Instance Fields
    protected final Supplier<class_2960> imageSupplier;
    // endregion

    public ImageButton(int x,
                       int y,
                       int width,
                       int height,
                       class_4185.class_4241 onPress,
                       class_4185.class_5316 tooltipSupplier,
                       class_2960 image) {
        this(x, y, width, height, onPress, tooltipSupplier, () -> image);
    }

    public ImageButton(int x,
                       int y,
                       int width,
                       int height,
                       class_4185.class_4241 onPress,
                       class_4185.class_5316 tooltipSupplier,
                       Supplier<class_2960> imageSupplier) {
        // The empty label field_24366 leaves only the image visible on the button face.
        super(x, y, width, height, class_2585.field_24366, onPress, tooltipSupplier);
        this.imageSupplier = imageSupplier;
    }

    @Override
    public void method_25359(class_4587 matrices, int mouseX, int mouseY, float delta) {
        super.method_25359(matrices, mouseX, mouseY, delta);

        // The colour is reset to opaque white before binding, so the image is not tinted by colour
        // state left from earlier drawing.
        RenderSystem.color4f(1f, 1f, 1f, 1f);
        class_310.method_1551().method_1531().method_22813(this.imageSupplier.get());

        // The quad is inset 3 px on each side with full 0..1 UVs, so the whole texture is
        // stretched into the inset area. Example: a 20x20 button at (1,1) draws the image from 4
        // to 18 on both axes.
        DrawableHelperAccessor.drawTexturedQuad(matrices.method_23760().method_23761(),
                this.field_22760 + 3,
                this.field_22760 + this.field_22758 - 3,
                this.field_22761 + 3,
                this.field_22761 + this.field_22759 - 3,
                0,
                0,
                1,
                0,
                1);
    }
}
