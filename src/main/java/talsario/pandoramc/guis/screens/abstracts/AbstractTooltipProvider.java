/*
 * Implemented by screen children that draw their own tooltip; AbstractPandoraScreen calls
 * onTooltip while the cursor is over them.
 */
package talsario.pandoramc.guis.screens.abstracts;

import net.minecraft.class_4587;

public interface AbstractTooltipProvider {
    void onTooltip(class_4587 matrices, int mouseX, int mouseY);
}
