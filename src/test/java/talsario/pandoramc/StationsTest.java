package talsario.pandoramc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static talsario.pandoramc.GameFixture.*;

import java.io.IOException;

import org.junit.jupiter.api.Test;

import net.minecraft.class_310;
import net.minecraft.class_4587;
import talsario.pandoramc.guis.screens.AddStationScreen;
import talsario.pandoramc.guis.screens.CurrentlyPlayingScreen;
import talsario.pandoramc.guis.screens.MainScreen;
import talsario.pandoramc.guis.screens.StationInformationScreen;
import talsario.pandoramc.pandora.api.methods.User;
import talsario.pandoramc.pandora.exceptions.ErrorCode;
import talsario.pandoramc.vlc.InteropObjects;

class StationsTest {
    private static int stationCount() {
        // Counts the stations in the list currently held by the mod.
        return PandoraMC.PANDORA.getStationList().get().getStations().length;
    }

    /** As the game does when its window changes size. */
    private static void resize(int width, int height) {
        class_310 client = class_310.method_1551();
        synchronized (client) {
            // method_25423 is called on the open screen while the client object's monitor is held.
            client.field_1755.method_25423(client, width, height);
        }
    }

    @Test
    void stationListIsShownAndRefreshedByChecksum() throws IOException {
        openStationList();
        User.GetStationList.Response list = PandoraMC.PANDORA.getStationList().get();
        PandoraMC.PANDORA.queueRefreshStations();
        settle();
        // The checksum is unchanged, so the list is kept.
        assertSame(list, PandoraMC.PANDORA.getStationList().get());

        click(60, 60);
        until("playing", () -> InteropObjects.mediaPlayer.status().isPlaying());
        // Creating a station from a track seed adds a station, which changes the checksum the next
        // refresh sees.
        PandoraMC.PANDORA.queueCreateStation("TR:9");
        settle();
        // A changed checksum leaves no list while it is fetched again; a frame drawn then still draws.
        PandoraMC.PANDORA.getStationList().set(null);
        class_310 client = class_310.method_1551();
        synchronized (client) {
            // The open screen is drawn directly once with a fresh matrix stack. The test passes if
            // this throws nothing while the list is null.
            client.field_1755.method_25394(new class_4587(), 0, 0, 0.0F);
        }
        PandoraMC.PANDORA.queueRefreshStations();
        settle();
        assertNotSame(list, PandoraMC.PANDORA.getStationList().get());
        // One more station than the first list had: the one created from TR:9.
        assertEquals(list.getStations().length + 1, stationCount());
    }

    @Test
    void searchListsResultsAndAClickAddsTheStation() throws IOException {
        openStationList();
        int before = stationCount();
        // This point opens the add-station screen. 50,60 focuses its search field and 390,60
        // starts the search.
        click(410, 35);
        assertShown("screen: " + AddStationScreen.class.getName());
        click(50, 60);
        command("type Evening");
        click(390, 60);
        // The first result row is drawn at y 84, one row below where the station list starts on
        // the main screen.
        untilShown("text \"Evening Drive\" at 92,84");
        // Playlists are refused.
        click(60, 90);
        until("the playlist refused", () -> errors.stream().anyMatch(error -> error.Fault == ErrorCode.UPDATE_REQUIRED));

        command("click 50 60 1");
        command("type zzzz");
        click(390, 60);
        untilShown("There was nothing to be found.");
        // A click on the placeholder does nothing.
        click(60, 90);
        assertShown("screen: " + AddStationScreen.class.getName());
        // On a window twice as wide the row starts further right, and the text still fits in it.
        resize(854, 480);
        untilShown("text \"There was nothing to be found.\" at 339,");
        // Restores the size the other clicks in this test run assume.
        resize(427, 240);

        command("click 50 60 1");
        command("type Quiet");
        click(390, 60);
        untilShown("text \"Quiet Harbour\" at 92,84");
        click(60, 90);
        untilShown("screen: " + MainScreen.class.getName());
        untilShown("text \"Quiet Harbour Radio\"");
        // Exactly one station was added across the whole test, since the playlist was refused.
        assertEquals(before + 1, stationCount());
    }

    @Test
    void stationInformationAndCurrentlyPlayingOpenAndGoBack() throws IOException {
        openStationList();
        // Hovering the entry shows its info button.
        click(200, 60);
        // The info icon's quad starts at 315,63, so the click at 320,68 lands inside it.
        untilShown("texture pandoramc:textures/gui/info.png quad 315,63");
        click(320, 68);
        assertShown("screen: " + StationInformationScreen.class.getName());
        click(5, 5);
        assertShown("screen: " + MainScreen.class.getName());

        click(60, 60);
        until("playing", () -> InteropObjects.mediaPlayer.status().isPlaying());
        // With a song playing, this point opens the currently-playing screen.
        click(130, 225);
        assertShown("screen: " + CurrentlyPlayingScreen.class.getName());
        click(5, 5);
        assertShown("screen: " + MainScreen.class.getName());
    }

    @Test
    void artIsFetchedAndDrawnWithTheIconsHoverColour() throws IOException {
        openStationList();
        // The first station's seed is an artist, so its art texture is under the ar/ path.
        untilShown("texture pandoramc:art/ar/");
        click(200, 60);
        // The station's seed artist has the dominant colour b5651d.
        untilShown("fill 55,54 to 87,86 color 80b5651d");

        click(60, 60);
        untilShown("toast PandoraSongToast");
        // A 20 by 20 quad, from 273,6 to 293,26.
        untilShown("quad 273,6 to 293,26");
        assertShown("texture pandoramc:art/tr/");

        click(410, 35);
        click(50, 60);
        command("type Static");
        click(390, 60);
        // A track result's art is drawn in the first result row, from 55,84 to 87,116.
        untilShown("texture pandoramc:art/tr/8 quad 55,84 to 87,116");
    }
}
