/*
 * Base for client screens whose content depends on whether Pandora can be used and whether the
 * user is logged in. Init, render and mouse clicks each run a shared step first. Then, only when
 * Pandora.canUsePandora is true, they run a signed-in or a not-signed-in step, chosen by
 * PandoraMC.PANDORA.isLoggedIn(). Render and clicks finish by calling the superclass. Subclasses
 * supply the six state-specific hooks. Login state is read again on every call rather than stored,
 * so the branch taken can differ between init, render and click.
 */
package talsario.pandoramc.guis.screens.abstracts;

import javax.annotation.Nullable;

import talsario.pandoramc.PandoraMC;
import talsario.pandoramc.constants.Identifiers;
import talsario.pandoramc.guis.widgets.ImageButton;
import talsario.pandoramc.pandora.Pandora;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_4587;

@Environment(EnvType.CLIENT)
public abstract class AbstractPandoraScreen extends AbstractSmartScreen {
    protected AbstractPandoraScreen(class_2561 title, @Nullable class_437 parent) {
        super(title, parent);
    }

    @Override
    protected void method_25426() {
        this.initCommon();

        // When Pandora is unavailable only the common setup runs, so the screen holds the back
        // button and no state-specific widgets.
        if (!Pandora.canUsePandora.get()) return;

        if (PandoraMC.PANDORA.isLoggedIn())
            this.initSignedIn();
        else
            this.initNotSignedIn();
    }

    protected void initCommon() {
        // Without field_22787 nothing is added, not even the back button.
        if (this.field_22787 == null) return;

        this.field_22787.field_1774.method_1462(true);

        // The 20x20 back button at (1,1) calls method_25419, which AbstractSmartScreen overrides
        // to open the parent screen.
        this.method_25411(new ImageButton(1, 1, 20, 20,
                (button) -> this.method_25419(),
                class_4185.field_25035,
                Identifiers.BACK));
    }

    protected abstract void initSignedIn();

    protected abstract void initNotSignedIn();

    @Override
    public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) {
        this.renderCommon(matrices, mouseX, mouseY, delta);

        // When Pandora is unavailable the state-specific drawing is skipped, but super still
        // draws what initCommon added.
        if (Pandora.canUsePandora.get()) {
            if (PandoraMC.PANDORA.isLoggedIn())
                this.renderSignedIn(matrices, mouseX, mouseY, delta);
            else
                this.renderNotSignedIn(matrices, mouseX, mouseY, delta);
        }

        super.method_25394(matrices, mouseX, mouseY, delta);
    }

    protected void renderCommon(class_4587 matrices, int mouseX, int mouseY, float delta) {
        // Runs before anything else each frame, so the title, notice and tooltips drawn below sit
        // on top of it.
        this.method_25434(0);

        // The title is centred on half of field_22789 at y 5, with colour -1 (all bits set).
        method_27534(matrices, this.field_22793, this.field_22785, this.field_22789 / 2, 5, -1);

        // The notice is centred both ways; with field_22790 of 240 and a font height of 9 it is
        // drawn at y 115.
        if (!Pandora.canUsePandora.get())
            method_25300(matrices, this.field_22793,
                    "Pandora is not available in this region.",
                    this.field_22789 / 2,
                    (this.field_22790 - this.field_22793.field_2000) / 2,
                    -1);

        // Every child under the cursor that implements AbstractTooltipProvider draws its tooltip,
        // so overlapping providers each draw one.
        for (class_364 child : this.field_22786) {
            if (!child.method_25405(mouseX, mouseY)) continue;

            if (child instanceof AbstractTooltipProvider)
                ((AbstractTooltipProvider)child).onTooltip(matrices, mouseX, mouseY);
        }
    }

    public abstract void renderSignedIn(class_4587 matrices, int mouseX, int mouseY, float delta);

    public abstract void renderNotSignedIn(class_4587 matrices, int mouseX, int mouseY, float delta);

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        boolean result = mouseClickedCommon(mouseX, mouseY, button);

        // Short-circuit OR: the state-specific handler is skipped once the common handler returns
        // true, and super is skipped once either returns true. When Pandora is unavailable no
        // state-specific init ran, so neither state-specific handler is called.
        if (Pandora.canUsePandora.get()) {
            if (PandoraMC.PANDORA.isLoggedIn())
                result = result || mouseClickedSignedIn(mouseX, mouseY, button);
            else
                result = result || mouseClickedNotSignedIn(mouseX, mouseY, button);
        }

        return result || super.method_25402(mouseX, mouseY, button);
    }

    /**
     * The default consumes nothing, so clicks always reach the state-specific handler unless a
     * subclass overrides this.
     */
    protected boolean mouseClickedCommon(double mouseX, double mouseY, int button) {
        return false;
    }

    protected abstract boolean mouseClickedSignedIn(double mouseX, double mouseY, int button);

    protected abstract boolean mouseClickedNotSignedIn(double mouseX, double mouseY, int button);

    /**
     * Overridden with an empty body, so mouse-move events are dropped here and not passed to the
     * superclass.
     */
    @Override
    public void method_16014(double mouseX, double mouseY) {
    }

    /**
     * A null x or y means the string is centred on that axis, which matches how centred text is
     * drawn; >> 1 halves the difference. Example: field_22789 320 and a 100 px string give x 110.
     * The bounds are inclusive, so the string covers 110 to 210.
     */
    protected boolean isMouseOnString(String string,
                                    Integer x,
                                    Integer y,
                                    double mouseX,
                                    double mouseY) {
        if (x == null) x = (this.field_22789 - this.field_22793.method_1727(string)) >> 1;
        if (y == null) y = (this.field_22790 - this.field_22793.field_2000) >> 1;

        float stringX2 = x + this.field_22793.method_1727(string);
        float stringY2 = y + this.field_22793.field_2000;

        return mouseX >= x
                && mouseY >= y
                && mouseX <= stringX2
                && mouseY <= stringY2;
    }
}
