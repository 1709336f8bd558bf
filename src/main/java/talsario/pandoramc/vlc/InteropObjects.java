package talsario.pandoramc.vlc;

import talsario.pandoramc.PandoraMC;

import uk.co.caprica.vlcj.factory.MediaPlayerFactory;
import uk.co.caprica.vlcj.player.base.MediaPlayer;
import uk.co.caprica.vlcj.player.base.MediaPlayerEventAdapter;

/**
 * The VLC objects shared by Pandora and the screens.
 */
public final class InteropObjects {
    public static MediaPlayerFactory mediaPlayerFactory;
    public static MediaPlayer mediaPlayer;

    public static void init() {
        mediaPlayerFactory = new MediaPlayerFactory("--no-video");
        mediaPlayer = mediaPlayerFactory.mediaPlayers().newMediaPlayer();
        mediaPlayer.events().addMediaPlayerEventListener(new MediaPlayerEventAdapter() {
            @Override
            public void finished(MediaPlayer mediaPlayer) {
                // A finished track is followed by the next one of the station.
                PandoraMC.PANDORA.queuePlayNextSong();
            }
        });
    }
}
