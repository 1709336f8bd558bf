/*
 * Shows a single volume slider, linking its 0–1 value to the media player's 0–100 volume in both
 * directions. Every signed-in and not-signed-in hook is empty or returns false, so the same
 * content appears whatever the login state, built in initCommon after the base setup.
 */
package talsario.pandoramc.guis.screens;

import talsario.pandoramc.constants.TextConstants;
import talsario.pandoramc.guis.screens.abstracts.AbstractPandoraScreen;
import talsario.pandoramc.vlc.InteropObjects;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2585;
import net.minecraft.class_357;
import net.minecraft.class_437;
import net.minecraft.class_4587;

@Environment(EnvType.CLIENT)
public class SettingsScreen extends AbstractPandoraScreen {
    
    public SettingsScreen(class_437 parent) {
        super(TextConstants.SETTINGS_TITLE, parent);
    }
    
    @Override
    protected void initCommon() {
        super.initCommon();
        // The slider starts from the current volume divided by 100, so 75 becomes 0.75.
        this.method_25411(new class_357((field_22789 - 310) / 2, field_22790 / 4, 310, 20,
                class_2585.field_24366,
                InteropObjects.mediaPlayer.audio().volume() / 100.0) {
            {
                // Runs at construction so the label shows the starting volume before any drag.
                this.method_25346();
            }
            
            @Override
            protected void method_25346() {
                // Casting truncates the value, so 0.756 is shown and applied as 75.
                method_25355(TextConstants.VOLUME((int) (this.field_22753 * 100)));
            }
            
            @Override
            protected void method_25344() {
                InteropObjects.mediaPlayer.audio().setVolume((int) (this.field_22753 * 100));
            }
            
            // Overridden with an empty body, so method_25352 draws nothing extra for this slider.
            @Override
            public void method_25352(class_4587 matrices, int mouseX, int mouseY) {
            
            }
        });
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
    
    @Override
    protected boolean mouseClickedSignedIn(double mouseX, double mouseY, int button) {
        return false;
    }
    
    @Override
    protected boolean mouseClickedNotSignedIn(double mouseX, double mouseY, int button) {
        return false;
    }
}
