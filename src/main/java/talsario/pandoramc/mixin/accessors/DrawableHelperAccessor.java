package talsario.pandoramc.mixin.accessors;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1159;
import net.minecraft.class_332;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Reaches class_332's private static quad drawing, which draws the bound texture stretched between
 * the given corners and UVs.
 */
@Mixin(class_332.class)
@Environment(EnvType.CLIENT)
public interface DrawableHelperAccessor {
    @Invoker("drawTexturedQuad")
    static void drawTexturedQuad(class_1159 matrices, int x0, int x1, int y0, int y1, int z, float u0, float u1, float v0, float v1) {
        throw new AssertionError();
    }
}
