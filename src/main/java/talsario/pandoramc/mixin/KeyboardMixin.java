/*
 * Injects at the start of class_309's onKey to offer every key event to
 * KeyboardEvents.KEY_INPUT_POST_EVENT before the original method runs. Listeners get
 * field_1678.field_1755 and the key details. Their result can cancel the rest of onKey.
 */
package talsario.pandoramc.mixin;

import talsario.pandoramc.pandora.events.KeyboardEvents;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1269;
import net.minecraft.class_309;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_309.class)
public class KeyboardMixin {
    @Shadow @Final private class_310 field_1678;

    @Inject(at = @At("HEAD"), method = "onKey", cancellable = true)
    public void onKey(long window, int key, int scancode, int action, int modifiers, CallbackInfo callbackInfo) {
        // Only events for the window from field_1678.method_22683().method_4490() are forwarded;
        // others pass through untouched.
        if(window == field_1678.method_22683().method_4490()) {
            class_1269 result = KeyboardEvents.KEY_INPUT_POST_EVENT.invoker().onKeyPost(field_1678.field_1755, key, scancode, action, modifiers);
            // Any result other than class_1269.field_5811 cancels onKey, so its own key handling
            // is skipped.
            if(result != class_1269.field_5811) callbackInfo.cancel();
        }
    }
}
