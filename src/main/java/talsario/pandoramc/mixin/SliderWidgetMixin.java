/*
 * Injects at the start of class_357's setValue and replaces it only for sliders whose class name
 * begins with CreateAccountScreen's name. Such sliders snap to steps of 0.5. The mixin then calls
 * the two shadowed hooks and cancels the original method.
 */
package talsario.pandoramc.mixin;

import talsario.pandoramc.guis.screens.CreateAccountScreen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_3532;
import net.minecraft.class_357;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_357.class)
public abstract class SliderWidgetMixin {
    @Shadow protected double field_22753;

    @Shadow protected abstract void method_25344();
    @Shadow protected abstract void method_25346();

    @Inject(at = @At("HEAD"), method = "setValue", cancellable = true)
    private void setValue(double mouseX, CallbackInfo callbackInfo) {
        // Class.toString gives "class " plus the binary name. Splitting at '$' keeps the
        // outer-class part, so nested and anonymous classes declared in CreateAccountScreen match.
        if(this.getClass().toString().split("\\$")[0].equals(CreateAccountScreen.class.toString())) {
            double previousValue = field_22753;
            // The input is doubled, rounded and halved, then passed to method_15350 with bounds
            // 0.0 and 1.0. For example, 0.3 becomes 0.6, rounds to 1 and gives 0.5, while 0.8
            // gives 1.0.
            field_22753 = class_3532.method_15350(Math.round(mouseX * 2.0d) / 2.0d, 0.0, 1.0);
            // method_25344 runs only when the snapped value differs, but method_25346 runs every
            // time.
            if(previousValue != field_22753) {
                method_25344();
            }
            method_25346();
            callbackInfo.cancel();
        }
    }
}
