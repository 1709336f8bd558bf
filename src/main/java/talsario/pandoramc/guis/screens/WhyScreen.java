/*
 * Shows a single answer screen whose content is the same whether or not the user is signed in.
 * Both render hooks draw the disclosure text as a centered block, wrapped to a width that depends
 * on the screen.
 */
package talsario.pandoramc.guis.screens;

import talsario.pandoramc.guis.screens.abstracts.AbstractPandoraScreen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_5481;

/**
 * Answers one question of the account form: the question is the title, the disclosure is drawn
 * wrapped below it, and the back button returns to the form.
 */
@Environment(EnvType.CLIENT)
public class WhyScreen extends AbstractPandoraScreen {

    private final class_2561 disclosure;

    public WhyScreen(class_437 parent, class_2561 question, class_2561 disclosure) {
        super(question, parent);
        this.disclosure = disclosure;
    }

    /**
     * Adds no widgets of its own in either state.
     */
    @Override
    protected void initSignedIn() {

    }

    @Override
    protected void initNotSignedIn() {

    }

    @Override
    public void renderSignedIn(class_4587 matrices, int mouseX, int mouseY, float delta) {
        renderDisclosure(matrices);
    }

    @Override
    public void renderNotSignedIn(class_4587 matrices, int mouseX, int mouseY, float delta) {
        renderDisclosure(matrices);
    }

    private void renderDisclosure(class_4587 matrices) {
        // Leaves a 20-pixel margin on each side and caps the width at 300. A 250-pixel screen
        // gives 210, and a 400-pixel screen gives 300.
        int width = Math.min(this.field_22789 - 40, 300);
        int y = 30;
        for (class_5481 line : this.field_22793.method_1728(this.disclosure, width)) {
            // Centers the block: on a 400-pixel screen it starts at (400 - 300) / 2 = 50.
            this.field_22793.method_27517(matrices, line, (this.field_22789 - width) / 2f, y, 0xFFFFFFFF);
            // Each wrapped line sits one font height plus 2 pixels below the one before.
            y += this.field_22793.field_2000 + 2;
        }
    }

    @Override
    protected boolean mouseClickedSignedIn(double mouseX, double mouseY, int button) {
        // Returns false so that clicks are not consumed here.
        return false;
    }

    @Override
    protected boolean mouseClickedNotSignedIn(double mouseX, double mouseY, int button) {
        return false;
    }
}
