/*
 * Drives playback the way a player would: clicks on the main screen, then waits on the media
 * player's status in InteropObjects. Playback starts and changes on other threads, so checks poll
 * with until rather than assert at once. playFirstStation is the common start: sign in, open the
 * list, click the first row and wait for sound. Songs are compared by identity, so a different
 * item object from getCurrentlyPlaying counts as another song.
 */
package talsario.pandoramc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static talsario.pandoramc.GameFixture.*;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import talsario.pandoramc.guis.screens.MainScreen;
import talsario.pandoramc.guis.screens.SettingsScreen;
import talsario.pandoramc.pandora.PandoraConfig;
import talsario.pandoramc.pandora.api.methods.Station;
import talsario.pandoramc.vlc.InteropObjects;

class PlaybackTest {
    /** Signs in, opens the list and plays its first station. */
    private static Station.GetPlaylist.Response.Item playFirstStation() throws IOException {
        openStationList();
        // The first row of the station list sits at this point on the main screen.
        click(60, 60);
        until("playing", () -> InteropObjects.mediaPlayer.status().isPlaying());
        return PandoraMC.PANDORA.getCurrentlyPlaying();
    }

    private static void untilAnotherSong(Station.GetPlaylist.Response.Item song) {
        // Requiring isPlaying as well means the next song has actually started, not merely been
        // chosen.
        until("another song", () -> PandoraMC.PANDORA.getCurrentlyPlaying() != song && InteropObjects.mediaPlayer.status().isPlaying());
    }

    @Test
    void playingAStationShowsTheSongAndMovesOn() throws IOException {
        playFirstStation();
        until("the song in its toast and the marquee", () -> {
            String song = PandoraMC.PANDORA.getCurrentlyPlaying().getSongName();
            String shown = show();
            // The song name must appear both as text starting at x 297 and as a "Title: " line.
            // The test waits for both together.
            return shown.contains("text \"" + song + "\" at 297,") && shown.contains("text \"Title: " + song + "\"");
        });

        // A click on the time switches between elapsed and remaining, and is saved.
        until("time passing", () -> InteropObjects.mediaPlayer.status().time() > 0);
        // PandoraConfig is static and lives for the whole game run shared by all tests. The old
        // value is kept so it can be put back below.
        boolean remaining = PandoraConfig.showTimeRemaining;
        click(312, 208);
        assertEquals(!remaining, PandoraConfig.showTimeRemaining);
        // Reading the file straight after the click shows the toggle saves the config right away.
        assertTrue(Files.readString(Path.of("config/pandoramc.cfg")).contains("showTimeRemaining=" + !remaining));
        // Only the switch to remaining time is checked on screen; the elapsed form is not.
        if (!remaining) untilShown("text \"-0:0");
        // This restores only the in-memory value. The saved file keeps the flipped one until the
        // next save.
        PandoraConfig.showTimeRemaining = remaining;

        // When the song ends, the next one plays.
        untilAnotherSong(PandoraMC.PANDORA.getCurrentlyPlaying());
    }

    @Test
    void aUsedUpPlaylistIsFetchedAgain() throws IOException {
        playFirstStation();
        // The playlist object is kept so its replacement can be detected by identity.
        Station.GetPlaylist.Response playlist = PandoraMC.PANDORA.getStationPlaylistResults().get();
        String station = PandoraMC.PANDORA.getCurrentStationId().get();
        for (int skip = 0; skip < 3; skip++) PandoraMC.PANDORA.queuePlayNextSong();
        settle();
        until("a new playlist", () -> PandoraMC.PANDORA.getStationPlaylistResults().get() != playlist
                && PandoraMC.PANDORA.getCurrentlyPlaying() != null);
        // The refetch stays on the same station.
        assertEquals(station, PandoraMC.PANDORA.getCurrentStationId().get());
        until("playing", () -> InteropObjects.mediaPlayer.status().isPlaying());
    }

    @Test
    void pauseAndResume() throws IOException {
        playFirstStation();
        // The same button pauses and resumes. The texture change below shows that it is redrawn
        // for the new state.
        click(213, 225);
        until("paused", () -> !InteropObjects.mediaPlayer.status().isPlaying());
        untilShown("texture pandoramc:textures/gui/play.png");
        click(213, 225);
        until("playing", () -> InteropObjects.mediaPlayer.status().isPlaying());
        untilShown("texture pandoramc:textures/gui/pause.png");
    }

    @Test
    void skipPlaysTheNextSong() throws IOException {
        Station.GetPlaylist.Response.Item song = playFirstStation();
        // The skip button.
        click(295, 225);
        untilAnotherSong(song);
    }

    @Test
    void loveMarksTheSongAndBanSkipsIt() throws IOException {
        Station.GetPlaylist.Response.Item song = playFirstStation();
        // The love button. Both the stored flag and the button's texture are awaited.
        click(233, 225);
        until("loved", () -> PandoraMC.PANDORA.getIsSongLoved().get());
        untilShown("texture pandoramc:textures/gui/loved.png");

        // The current song is read again so the ban is compared against the song actually playing
        // when it is sent.
        song = PandoraMC.PANDORA.getCurrentlyPlaying();
        click(193, 225);
        untilAnotherSong(song);
        settle();
        assertTrue(errors.isEmpty(), errors.toString());
    }

    @Test
    void settingsVolumeSliderSetsTheVolume() throws IOException {
        playFirstStation();
        // The settings button in the top-right corner.
        click(360, 8);
        assertShown("screen: " + SettingsScreen.class.getName());
        // A quarter of the way along the slider's inner track.
        click(138, 70);
        untilShown("slider \"Volume: 25%\"");
        // The slider label and the player's actual volume must both reach 25.
        until("volume 25", () -> InteropObjects.mediaPlayer.audio().volume() == 25);
        // Back returns to the main screen, not to the game.
        click(5, 5);
        assertShown("screen: " + MainScreen.class.getName());
    }
}
