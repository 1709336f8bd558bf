package talsario.pandoramc.pandora.misc;

import lombok.Getter;

/**
 * The audio streams a playlist item can give.
 */
public enum AudioFormat {
    /**
     * The item's audioUrlMap (high quality).
     */
    AACPlus(-1),
    /**
     * The first of the additionalAudioUrl that Pandora.doGetStationPlaylist asks for.
     */
    HTTP_128_MP3(0),
    /**
     * The second of the additionalAudioUrl that Pandora.doGetStationPlaylist asks for.
     */
    HTTP_192_MP3(1);

    /**
     * The position in an item's additionalAudioUrl list, -1 for the audioUrlMap.
     */
    @Getter
    private final int additionalUrlIndex;

    AudioFormat(int additionalUrlIndex) {
        this.additionalUrlIndex = additionalUrlIndex;
    }
}
