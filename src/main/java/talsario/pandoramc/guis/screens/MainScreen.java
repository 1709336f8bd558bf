/*
 * Renders a Pandora player screen in one of two modes, chosen by the login state of
 * PandoraMC.PANDORA. When signed in, it lays out settings, log-out and add-station buttons, a
 * station list, and a bottom strip with album art, a progress bar, timers, a rotating info marquee
 * and hate/play-pause/love/skip buttons. When not signed in, it shows username and password fields
 * with log-in and create-account buttons. Button actions queue requests on PandoraMC.PANDORA or
 * drive InteropObjects.mediaPlayer, and the image suppliers re-read that shared state so the icons
 * follow it. method_25393 compares the login state captured at construction with the current one
 * and reopens a fresh MainScreen when it flips, so the other mode gets built.
 */
package talsario.pandoramc.guis.screens;

import javax.annotation.Nullable;

import talsario.pandoramc.PandoraMC;
import talsario.pandoramc.constants.Identifiers;
import talsario.pandoramc.constants.TextConstants;
import talsario.pandoramc.guis.screens.abstracts.AbstractPandoraScreen;
import talsario.pandoramc.guis.widgets.ImageButton;
import talsario.pandoramc.guis.widgets.MaskedTextFieldWidget;
import talsario.pandoramc.guis.widgets.StationListWidget;
import talsario.pandoramc.pandora.PandoraConfig;
import talsario.pandoramc.pandora.api.methods.Station;
import talsario.pandoramc.pandora.api.methods.User;
import talsario.pandoramc.pandora.misc.SongRating;
import talsario.pandoramc.vlc.InteropObjects;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2585;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_4587;

@Environment(EnvType.CLIENT)
public class MainScreen extends AbstractPandoraScreen {
    
    /**
     * Created lazily in initNotSignedIn and reused when init runs again on the same instance, so
     * typed text is kept; only their horizontal offset is reassigned each time.
     */
    private class_342 usernameField;
    private MaskedTextFieldWidget passwordField;
    /**
     * Built once, then refreshed and resized on every initSignedIn.
     */
    private StationListWidget stationListWidget;
    private ImageButton hateButton;
    private ImageButton loveButton;
    
    public MainScreen(class_437 parent) {
        super(TextConstants.MAIN_TITLE, parent);
    }
    
    /**
     * marqueeIndex picks one of the four marquee lines (0 to 3). marqueeElapsedTicks counts
     * renderSignedIn calls while a station is playing and advances the index every 500 calls. A
     * marquee click sets it to -1, so the next increment gives 0 and the line advances at once.
     */
    private int marqueeIndex = 0;
    private int marqueeElapsedTicks = 0;
    /**
     * Captured when the screen is constructed and never updated, so each MainScreen instance stays
     * in the mode it was built for.
     */
    private final boolean oldLoginStatus = PandoraMC.PANDORA.isLoggedIn();
    
    @Override
    protected void initSignedIn() {
        // The settings button ends exactly where log-out begins. For example, with width 400 and
        // text width 40, settings spans 329 to 349 and log-out spans 349 to 399.
        int buttonWidth = field_22793.method_27525(TextConstants.LOG_OUT);
        this.method_25411(new ImageButton(field_22789 - buttonWidth - 31, 1, 20, 20, button -> {
            if (field_22787 != null) {
                field_22787.method_1507(new SettingsScreen(this));
            }
        }, class_4185.field_25035, Identifiers.SETTINGS));
        
        this.method_25411(new class_4185(
                field_22789 - buttonWidth - 11,
                1,
                buttonWidth + 10,
                20,
                TextConstants.LOG_OUT,
                button -> PandoraMC.PANDORA.queueLogout()
        ));
        
        // The 32-pixel offsets passed at construction are followed on every init by method_25323,
        // which receives the current size with 50 and height − 50.
        if (stationListWidget == null) {
            stationListWidget = new StationListWidget(this.field_22787, this, this.field_22789, this.field_22790, 32, this.field_22790 - 32, 32);
        }
        stationListWidget.updateStations();
        stationListWidget.method_25323(this.field_22789, this.field_22790, 50, this.field_22790 - 50);
        this.field_22786.add(stationListWidget);
        
        // Placed at the right edge, just below the settings and log-out row at y 1.
        this.method_25411(new ImageButton(field_22789 - 21, 29, 20, 20,
                button -> {
                    if (field_22787 == null) {
                        return;
                    }
                    field_22787.method_1507(new AddStationScreen(this));
                },
                class_4185.field_25035,
                Identifiers.ADD));
        
        // The three middle controls are centred on the screen: play/pause at (width − 20) / 2,
        // hate 20 pixels left of it, love 20 pixels right. With width 400 they sit at 170, 190 and
        // 210. Clicking hate while the song is already hated sends NONE to clear the rating;
        // otherwise it sends BAN.
        this.hateButton = this.method_25411(new ImageButton(
                (field_22789 - 20) / 2 - 20,
                field_22790 - 25,
                20,
                20,
                button -> PandoraMC.PANDORA.queueAddFeedback(PandoraMC.PANDORA.getIsSongHated().get() ? SongRating.NONE : SongRating.BAN),
                class_4185.field_25035,
                () -> PandoraMC.PANDORA.getIsSongHated().get() ? Identifiers.HATED : Identifiers.HATE
        ));
        
        // isPlaying is passed straight to setPause, so a playing stream pauses and a paused one
        // resumes.
        this.method_25411(new ImageButton(
                (field_22789 - 20) / 2,
                field_22790 - 25,
                20,
                20,
                button -> InteropObjects.mediaPlayer.controls().setPause(InteropObjects.mediaPlayer.status().isPlaying()),
                class_4185.field_25035,
                () -> InteropObjects.mediaPlayer.status().isPlaying() ? Identifiers.PAUSE : Identifiers.PLAY
        ));
        
        this.loveButton = this.method_25411(new ImageButton(
                (field_22789 - 20) / 2 + 20,
                field_22790 - 25,
                20,
                20,
                button -> PandoraMC.PANDORA.queueAddFeedback(PandoraMC.PANDORA.getIsSongLoved().get() ? SongRating.NONE : SongRating.LOVE),
                class_4185.field_25035,
                () -> PandoraMC.PANDORA.getIsSongLoved().get() ? Identifiers.LOVED : Identifiers.LOVE
        ));
        
        // Right-aligned to the end of the 183-pixel progress bar. With width 400 the bar spans 108
        // to 291, so skip occupies 271 to 291.
        this.method_25411(new ImageButton(
                (field_22789 + 183) / 2 - 20,
                field_22790 - 25,
                20,
                20,
                button -> PandoraMC.PANDORA.queuePlayNextSong(),
                class_4185.field_25035,
                Identifiers.SKIP
        ));
    }
    
    @Override
    protected void initNotSignedIn() {
        // Saved credentials are filled in only on first creation and only when
        // PandoraConfig.saveLogin is set.
        if (usernameField == null) {
            usernameField = new class_342(
                    field_22793,
                    (field_22789 - 200) / 2,
                    75,
                    200,
                    20,
                    class_2585.field_24366);
            if (PandoraConfig.saveLogin) {
                usernameField.method_1852(PandoraConfig.email);
            }
        }
        
        if (passwordField == null) {
            passwordField = new MaskedTextFieldWidget(
                    field_22793,
                    (field_22789 - 200) / 2,
                    113,
                    200,
                    20,
                    class_2585.field_24366
            );
            if (PandoraConfig.saveLogin) {
                passwordField.method_1852(PandoraConfig.getDecryptedPassword());
            }
        }
        
        // Recomputed on every init because the reused fields keep their old offset when the width
        // changes.
        int xOffset = (field_22789 - 200) / 2;
        usernameField.field_22760 = passwordField.field_22760 = xOffset;
        field_22786.add(usernameField);
        field_22786.add(passwordField);
        
        // Only queues the login. The switch to the signed-in layout happens later, when
        // method_25393 sees isLoggedIn change.
        this.method_25411(new class_4185(xOffset, 138, 200, 20, TextConstants.LOG_IN,
                button -> PandoraMC.PANDORA.queueLogin(usernameField.method_1882(), passwordField.getPassword())
        ));
        this.method_25411(new class_4185(xOffset, 163, 200, 20, TextConstants.CREATE_ACCOUNT,
                button -> {
                    if (field_22787 == null) {
                        return;
                    }
                    field_22787.method_1507(new CreateAccountScreen(this));
                }
        ));
    }
    
    @Override
    public void renderSignedIn(class_4587 matrices, final int mouseX, final int mouseY, final float delta) {
        if (stationListWidget != null) {
            stationListWidget.method_25394(matrices, mouseX, mouseY, delta);
        }
        
        if (field_22787 == null) {
            return;
        }
        
        matrices.method_22903();
    
        class_2960 albumArt;
        Station.GetPlaylist.Response.Item item;
        // Falls back to MUSIC_DEFAULT when nothing is playing or tryGetArt returns null.
        if ((item = PandoraMC.PANDORA.getCurrentlyPlaying()) != null && item.tryGetArt(field_22787.method_1531()) != null) {
            albumArt = item.getArtIdentifier();
        } else {
            albumArt = Identifiers.MUSIC_DEFAULT;
        }
        
        field_22787.method_1531().method_22813(albumArt);
        method_25290(matrices, (field_22789 - 183) / 2, field_22790 - 25, 0.0F, 0.0F, 20, 20, 20, 20);
        
        field_22787.method_1531().method_22813(class_332.field_22737);
        // Draws the 183×5 strip from row 64 as the empty bar, then overlays the row-69 strip
        // scaled by playback position. A position of 0.5 fills 91 pixels. The fill and the marquee
        // timer run only while a station and a playlist are set.
        this.method_25302(matrices, (field_22789 - 183) / 2, field_22790 - 34, 0, 64, 183, 5);
        if (PandoraMC.PANDORA.getCurrentStationId().get() != null && PandoraMC.PANDORA.getStationPlaylistResults().get() != null) {
            this.method_25302(matrices, (field_22789 - 183) / 2, field_22790 - 34, 0, 69, (int) (InteropObjects.mediaPlayer.status().position() * 183), 5);
            if ((marqueeElapsedTicks = (marqueeElapsedTicks + 1) % 500) == 0) {
                marqueeIndex = (marqueeIndex + 1) % 4;
            }
        }
        
        // The length is in milliseconds, truncated to whole seconds. For example, 215000 ms
        // becomes "3:35", drawn right-aligned 5 pixels left of the bar.
        long time = InteropObjects.mediaPlayer.status().length() / 1000;
        String string;
        // The marquee text is assigned inline so its measured width can centre it.
        drawFancyText(matrices, string = getMarquee(), (field_22789 - field_22787.field_1772.method_1727(string)) >> 1, field_22790 - 46, 0, 0x80FF20);
        
        string = String.format("%d:%02d", time / 60, time % 60);
        this.drawFancyText(matrices, string, ((field_22789 - 183) >> 1) - field_22787.field_1772.method_1727(string) - 5, field_22790 - 35, 0, 0xFFFFFF);
        this.drawFancyText(matrices, getTimeLeft(), ((field_22789 + 183) >> 1) + 5, field_22790 - 35, 0, 0xFFFFFF);
        matrices.method_22909();
    }
    
    @Override
    public void renderNotSignedIn(class_4587 matrices, final int mouseX, final int mouseY, final float delta) {
        if (usernameField != null) {
            // The SHOW/HIDE label is drawn 105 pixels right of centre, 5 pixels past the 200-wide
            // field, and vertically centred in the field's 20-pixel height.
            // mouseClickedNotSignedIn tests the same spot.
            method_27535(matrices, field_22793, TextConstants.USERNAME, (field_22789 - 200) / 2, 62, -1);
            usernameField.method_25359(matrices, mouseX, mouseY, delta);
        }
        if (passwordField != null) {
            method_27535(matrices, field_22793, TextConstants.PASSWORD, (field_22789 - 200) / 2, 100, -1);
            passwordField.method_25359(matrices, mouseX, mouseY, delta);
            method_27535(matrices, field_22793, passwordField.getPasswordShown() ? TextConstants.HIDE : TextConstants.SHOW, field_22789 / 2 + 105, passwordField.field_22761 + ((20 - field_22793.field_2000) >> 1), -1);
        }
    }
    
    @Override
    protected boolean mouseClickedSignedIn(double mouseX, double mouseY, int button) {
        if (field_22787 == null) {
            return false;
        }
        
        // A marquee click jumps to the next line through the -1 reset instead of waiting out the
        // 500-call cycle.
        if (isMouseOnString(getMarquee(), null, field_22790 - 46, mouseX, mouseY)) {
            marqueeElapsedTicks = -1;
            return true;
        }
        // Toggles the elapsed/remaining display and saves the config at once, but only once
        // playback time is above zero.
        if (isMouseOnString(getTimeLeft(), ((field_22789 + 183) >> 1) + 5, field_22790 - 35, mouseX, mouseY) && InteropObjects.mediaPlayer.status().time() > 0) {
            PandoraConfig.showTimeRemaining = !PandoraConfig.showTimeRemaining;
            PandoraMC.CONFIG_HANDLER.saveConfigs();
            return true;
        }
        
        // Matches the 20×20 album-art square drawn at the left end of the bar; clicking it opens
        // CurrentlyPlayingScreen.
        double imageStartX = (field_22789 - 183) >> 1, imageStartY = field_22790 - 25;
        double imageEndX = imageStartX + 20.0, imageEndY = imageStartY + 20.0;
        if (mouseX >= imageStartX && mouseY >= imageStartY && mouseX <= imageEndX && mouseY <= imageEndY) {
            field_22787.method_1507(new CurrentlyPlayingScreen(this));
            return true;
        }
        
        return false;
    }
    
    @Override
    protected boolean mouseClickedNotSignedIn(double mouseX, double mouseY, int button) {
        // Rebuilds the same label that renderNotSignedIn drew, so the clickable width matches the
        // text currently shown.
        String string = (passwordField.getPasswordShown() ? TextConstants.HIDE : TextConstants.SHOW).getString();
        if (isMouseOnString(string, field_22789 / 2 + 105, passwordField.field_22761 + ((20 - field_22793.field_2000) >> 1), mouseX, mouseY)) {
            passwordField.setPasswordShown(!passwordField.getPasswordShown());
            return true;
        }
        return false;
    }
    
    /**
     * In remaining mode it returns length minus time, truncated to seconds. For example, 215000 −
     * 65500 gives 149 s, shown as "-2:29". Elapsed mode with 65500 gives "1:05". The minus sign is
     * dropped at zero, so the display never reads "-0:00".
     */
    private String getTimeLeft() {
        long time;
        if (PandoraConfig.showTimeRemaining) {
            time = (InteropObjects.mediaPlayer.status().length() - InteropObjects.mediaPlayer.status().time()) / 1000;
        } else {
            time = InteropObjects.mediaPlayer.status().time() / 1000;
        }
        return String.format("%s%d:%02d", PandoraConfig.showTimeRemaining && time != 0 ? "-" : "", time / 60, time % 60);
    }
    
    /**
     * With a station and playlist set, it returns the line at marqueeIndex. Otherwise a null
     * station list gives the add prompt and a loaded list gives the select prompt.
     */
    private String getMarquee() {
        //@formatter:off
        if (PandoraMC.PANDORA.getCurrentStationId().get() != null && PandoraMC.PANDORA.getStationPlaylistResults().get() != null) {
            // currentStation is null while the list is refetched or lacks the station; the "Station"
            // entry then reads "Unknown".
            User.GetStationList.Response stationList = PandoraMC.PANDORA.getStationList().get();
            // A null station list here yields "Unknown" instead of failing the lookup.
            User.GetStationList.Response.Station currentStation = stationList == null ? null : stationList.getStationById(PandoraMC.PANDORA.getCurrentStationId().get());
            return new String[]{
                    "Title: " + PandoraMC.PANDORA.getStationPlaylistResults().get().getCurrentItem().getSongName(),
                    "Artist: " + PandoraMC.PANDORA.getStationPlaylistResults().get().getCurrentItem().getArtistName(),
                    "Album: " + PandoraMC.PANDORA.getStationPlaylistResults().get().getCurrentItem().getAlbumName(),
                    "Station: " + (currentStation == null ? "Unknown" : currentStation.getStationName())
            }[marqueeIndex];
        } else if (PandoraMC.PANDORA.getStationList().get() == null) {
            return "Add a station to start playing";
        } else {
            return "Select a station to start playing";
        }
        //@formatter:on
    }
    
    /**
     * Draws the string at four one-pixel offsets using the shadow value, then once at the original
     * spot in color, so the text is framed by the shadow copies. Every call here passes 0 as the
     * shadow.
     */
    private void drawFancyText(class_4587 matrices, String string, float x, float y, int shadow, int color) {
        if (this.field_22787 == null) {
            return;
        }
        
        this.field_22793.method_1729(matrices, string, x + 1, y, shadow);
        this.field_22793.method_1729(matrices, string, x - 1, y, shadow);
        this.field_22793.method_1729(matrices, string, x, y + 1, shadow);
        this.field_22793.method_1729(matrices, string, x, y - 1, shadow);
        this.field_22793.method_1729(matrices, string, x, y, color);
    }
    
    @Override
    public void method_25393() {
        super.method_25393();
        // The reopened screen captures a fresh oldLoginStatus that matches the current state, so
        // the switch happens once per change instead of repeating.
        if (oldLoginStatus != PandoraMC.PANDORA.isLoggedIn()) {
            // Switch from login screen to logged in screen (or vice versa)
            this.method_25419();
            open(field_22787, parent);
        }
    }
    
    /**
     * A null client does nothing, and a null parent is replaced by minecraftClient.field_1755.
     */
    public static void open(class_310 minecraftClient, @Nullable class_437 parent) {
        if (minecraftClient == null) {
            return;
        }
        minecraftClient.method_1507(new MainScreen(parent == null ? minecraftClient.field_1755 : parent));
    }
    
}
