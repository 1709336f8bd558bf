/*
 * A placeholder screen titled CURRENTLY_PLAYING_TITLE. Every hook is empty, so in either sign-in
 * state it adds no widgets, draws nothing of its own and handles no clicks.
 */
package talsario.pandoramc.guis.screens;

import talsario.pandoramc.constants.TextConstants;
import talsario.pandoramc.guis.screens.abstracts.AbstractPandoraScreen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_437;
import net.minecraft.class_4587;

import org.jetbrains.annotations.Nullable;

@Environment(EnvType.CLIENT)
public class CurrentlyPlayingScreen extends AbstractPandoraScreen {

    /**
     * Protected, so only this package or subclasses can create it; the parent may be null.
     */
    protected CurrentlyPlayingScreen(@Nullable class_437 parent) {
        super(TextConstants.CURRENTLY_PLAYING_TITLE, parent);
    }

    @Override
    protected void initSignedIn() {

    }

    @Override
    protected void initNotSignedIn() {

    }

    @Override
    public void renderSignedIn(class_4587 matrices, int mouseX, int mouseY, float delta) {

    }

    @Override
    public void renderNotSignedIn(class_4587 matrices, int mouseX, int mouseY, float delta) {

    }

    /**
     * Both click hooks return false, leaving every click unhandled here.
     */
    @Override
    protected boolean mouseClickedSignedIn(double mouseX, double mouseY, int button) {
        return false;
    }

    @Override
    protected boolean mouseClickedNotSignedIn(double mouseX, double mouseY, int button) {
        return false;
    }
}
