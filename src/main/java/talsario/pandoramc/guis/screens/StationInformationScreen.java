/*
 * Holds a station from the station list alongside its parent screen. Its init and render hooks are
 * empty and both click hooks return false, so it adds no widgets, drawing or click handling beyond
 * what AbstractPandoraScreen supplies.
 */
package talsario.pandoramc.guis.screens;

import talsario.pandoramc.constants.TextConstants;
import talsario.pandoramc.guis.screens.abstracts.AbstractPandoraScreen;
import talsario.pandoramc.pandora.api.methods.User;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_437;
import net.minecraft.class_4587;

@Environment(EnvType.CLIENT)
public class StationInformationScreen extends AbstractPandoraScreen {
    
    /**
     * Set once in the constructor and never reassigned.
     */
    private final User.GetStationList.Response.Station station;
    
    public StationInformationScreen(class_437 parent, User.GetStationList.Response.Station station) {
        super(TextConstants.STATION_INFORMATION_TITLE, parent);
        this.station = station;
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
     * Returning false in both login states reports every click as unhandled by this screen.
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
