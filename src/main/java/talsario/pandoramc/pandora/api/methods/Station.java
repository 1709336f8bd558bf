/*
 * Defines three station calls, covering creating a station, fetching its playlist and rating a
 * track. They go to "?method=station.createStation", "station.getPlaylist" and
 * "station.addFeedback". Station does not override encryptArgs, so all three bodies are encrypted.
 * The playlist response also works as a cursor that hands out only playable items, and each item
 * picks its stream URL by AudioFormat.
 */
package talsario.pandoramc.pandora.api.methods;

import javax.annotation.Nullable;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Getter;

import talsario.pandoramc.pandora.api.methods.abstracts.AbstractApiMethod;
import talsario.pandoramc.pandora.api.methods.abstracts.AbstractApiParamProvider;
import talsario.pandoramc.pandora.api.methods.abstracts.AbstractApiResponse;
import talsario.pandoramc.pandora.api.methods.abstracts.AbstractArtProvider;
import talsario.pandoramc.pandora.misc.AudioFormat;

import net.minecraft.class_1060;
import net.minecraft.class_2960;

public final class Station<REQUEST, RESPONSE extends AbstractApiResponse> extends AbstractApiMethod<REQUEST, RESPONSE> {

    public static final Station<CreateStation, CreateStation.Response> CREATE_STATION = new Station<>(CreateStation.class, CreateStation.Response.class, CreateStation.OptionalParams::build);
    public static final Station<GetPlaylist, GetPlaylist.Response> GET_PLAYLIST = new Station<>(GetPlaylist.class, GetPlaylist.Response.class, GetPlaylist.OptionalParams::build);
    public static final Station<AddFeedback, AddFeedback.Response> ADD_FEEDBACK = new Station<>(AddFeedback.class, AddFeedback.Response.class, AddFeedback.OptionalParams::build);

    /**
     * The constructor is private, so only the three constants exist.
     */
    private Station(Class<REQUEST> requestClass, Class<RESPONSE> responseClass, REQUEST instance) {
        super(requestClass, responseClass, instance);
    }

    @FunctionalInterface
    public interface CreateStation {

        /**
         * pandoraId is a search result's id, such as "AR:12", "TR:40" or "AL:7".
         */
        OptionalParams.BUILDER setArgs(String pandoraId);

        @lombok.Builder(builderClassName = "BUILDER")
        @AllArgsConstructor(access = AccessLevel.PACKAGE)
        class OptionalParams extends AbstractApiParamProvider {

            @Getter
            private final String pandoraId;

            @Nullable
            private final Boolean includeExtraParams;

            @Nullable
            private final Boolean optimizeStation;

            /**
             * Only pandoraId is set; the optional flags stay unset unless the caller sets them on
             * the returned builder.
             */
            public static BUILDER build(String pandoraId) {
                return builder()
                        .pandoraId(pandoraId);
            }
        }

        /**
         * The new station, with the same fields as a station of user.getStationList.
         */
        @Getter
        class Response extends AbstractApiResponse {

            private String stationId;
            private String stationName;
            private String stationToken;
            private String initialSeedType;
            private String initialSeedId;
            private Boolean isQuickMix;
            private String dateCreated;
            private String artUrl;
            private AbstractArtProvider.Icon icon;
        }
    }

    @FunctionalInterface
    public interface GetPlaylist {

        OptionalParams.BUILDER setArgs(String stationId);

        @lombok.Builder(builderClassName = "BUILDER")
        @AllArgsConstructor(access = AccessLevel.PACKAGE)
        class OptionalParams extends AbstractApiParamProvider {

            /**
             * The station's id, sent as its token.
             */
            @Getter
            private final String stationToken;

            /**
             * Comma separated AudioFormat names, e.g. "HTTP_128_MP3,HTTP_192_MP3"; each item then
             * carries their URLs in additionalAudioUrl, in that order.
             */
            @Nullable
            private final String additionalAudioUrl;

            public static BUILDER build(String stationId) {
                return builder()
                        .stationToken(stationId);
            }
        }

        /**
         * Keeps a cursor over its items. Ad items (no trackToken) are passed over.
         */
        class Response extends AbstractApiResponse {

            /**
             * Comes from the answer's "items" array. It is null when the answer has none, and
             * getNextItem then returns null.
             */
            @Getter
            private Item[] items;

            /**
             * The index of the current item, -1 before the first getNextItem.
             */
            private transient int cursor = -1;

            /**
             * Being transient, this field and the cursor are skipped by Gson and change only
             * through the methods below.
             */
            @Nullable
            private transient Item currentItem;

            /**
             * Moves to the next playable item and makes it the current one.
             *
             * @return that item, or null when the playlist is used up (the current item is then
             * left as it was)
             */
            @Nullable
            public synchronized Item getNextItem() {
                if (items == null) return null;
                // Pre-increments before each test. With items [ad, track], the cursor goes -1 to 0
                // (the ad is skipped) and then to 1, where the track is returned. The next call
                // moves it to 2, which equals the length, and the loop stops.
                while (++cursor < items.length) {
                    Item item = items[cursor];
                    // Null entries are skipped like ads.
                    if (item != null && item.isPlayable()) {
                        currentItem = item;
                        return item;
                    }
                }
                // Puts the cursor back to the length, so repeated calls past the end keep
                // returning null without the cursor growing.
                cursor = items.length;
                return null;
            }

            /**
             * @return the item last given by getNextItem, or null before the first call
             */
            @Nullable
            public synchronized Item getCurrentItem() {
                // Synchronized like getNextItem, so a reader never sees the item change halfway
                // through an advance.
                return currentItem;
            }

            @Getter
            public static class Item extends AbstractArtProvider {

                private String trackToken;
                private String songName;
                private String artistName;
                private String albumName;
                /**
                 * 1 loved, -1 banned, 0 neither.
                 */
                private int songRating;
                private Boolean allowFeedback;
                private String albumArtUrl;
                private AudioUrlMap audioUrlMap;
                private String[] additionalAudioUrl;
                private String adToken;

                /**
                 * A null or empty trackToken marks an item that is not playable, such as an ad.
                 */
                boolean isPlayable() {
                    return trackToken != null && !trackToken.isEmpty();
                }

                /**
                 * @return the stream URL in that format, or null when the item has none
                 */
                @Nullable
                public String getAudioUrl(AudioFormat format) {
                    // AACPlus is read from the high-quality entry of audioUrlMap, and every other
                    // format from additionalAudioUrl by its index.
                    if (format == AudioFormat.AACPlus) {
                        if (audioUrlMap == null || audioUrlMap.getHighQuality() == null) return null;
                        return audioUrlMap.getHighQuality().getAudioUrl();
                    }
                    // The index has to match the format's position in the comma list sent as
                    // additionalAudioUrl. With an index of 1 and a one-element array, the method
                    // returns null.
                    int index = format.getAdditionalUrlIndex();
                    if (additionalAudioUrl == null || index >= additionalAudioUrl.length) return null;
                    return additionalAudioUrl[index];
                }

                @Override
                public class_2960 tryGetArt(class_1060 tex) {
                    // Looks up the album art under "TR" and this track's token, with the two nulls
                    // passed through unchanged.
                    return tryGetArt(tex, "TR", trackToken, albumArtUrl, null, null);
                }

                @Override
                public int getHoverColor() {
                    return getHoverColor(null);
                }
            }

            @Getter
            public static class AudioUrlMap {

                private AudioUrl highQuality;
                private AudioUrl mediumQuality;
                private AudioUrl lowQuality;
            }

            @Getter
            public static class AudioUrl {

                private String audioUrl;
                private String bitrate;
                private String encoding;
            }
        }
    }

    @FunctionalInterface
    public interface AddFeedback {

        OptionalParams.BUILDER setArgs(String trackToken, boolean isPositive);

        @lombok.Builder(builderClassName = "BUILDER")
        @AllArgsConstructor(access = AccessLevel.PACKAGE)
        class OptionalParams extends AbstractApiParamProvider {

            @Getter
            private final String trackToken;

            @Getter
            private final boolean isPositive;

            @Nullable
            private final Boolean includeExtraParams;

            /**
             * Sets only the track and the rating direction; includeExtraParams stays unset unless
             * the caller sets it on the builder.
             */
            public static BUILDER build(String trackToken, boolean isPositive) {
                return builder()
                        .trackToken(trackToken)
                        .isPositive(isPositive);
            }
        }

        @Getter
        class Response extends AbstractApiResponse {

            private String feedbackId;
            private String songName;
            private String artistName;
            private Boolean isPositive;
        }
    }
}
