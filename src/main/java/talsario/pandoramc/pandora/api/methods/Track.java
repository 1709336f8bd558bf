/*
 * Declares three track API methods: one that explains a track, one that reports a track has
 * started, and one that reports playback has paused. Each is a constant built from a functional
 * interface whose single method is met by a static build method, which returns a builder seeded
 * with the required arguments. Each nested OptionalParams carries the optional fields, which stay
 * null unless set, and each Response holds the fields of the reply.
 */
package talsario.pandoramc.pandora.api.methods;

import javax.annotation.Nullable;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;

import talsario.pandoramc.pandora.api.methods.abstracts.AbstractApiMethod;
import talsario.pandoramc.pandora.api.methods.abstracts.AbstractApiParamProvider;
import talsario.pandoramc.pandora.api.methods.abstracts.AbstractApiResponse;

public final class Track<REQUEST, RESPONSE extends AbstractApiResponse> extends AbstractApiMethod<REQUEST, RESPONSE> {
    /**
     * ExplainTrack's build(String) matches setArgs(String), so the method reference serves as the
     * request object.
     */
    public static final Track<ExplainTrack, ExplainTrack.Response> EXPLAIN_TRACK = new Track<>(ExplainTrack.class, ExplainTrack.Response.class, ExplainTrack.OptionalParams::build);
    public static final Track<TrackStarted, TrackStarted.Response> TRACK_STARTED = new Track<>(TrackStarted.class, TrackStarted.Response.class, TrackStarted.OptionalParams::build);
    public static final Track<PlaybackPaused, PlaybackPaused.Response> PLAYBACK_PAUSED = new Track<>(PlaybackPaused.class, PlaybackPaused.Response.class, PlaybackPaused.OptionalParams::build);

    /**
     * Private, so the three constants are the only instances.
     */
    private Track(Class<REQUEST> requestClass, Class<RESPONSE> responseClass, REQUEST instance) {
        super(requestClass, responseClass, instance);
    }

    @FunctionalInterface
    public interface ExplainTrack {

        OptionalParams.BUILDER setArgs(String trackToken);

        @Builder(builderClassName = "BUILDER")
        @AllArgsConstructor(access = AccessLevel.PACKAGE)
        @Getter
        class OptionalParams extends AbstractApiParamProvider {
            private final String trackToken;

            public static OptionalParams.BUILDER build(String trackToken) {
                return builder().trackToken(trackToken);
            }
        }

        /**
         * Declares no fields, so the reply carries nothing past what the base response class
         * holds.
         */
        class Response extends AbstractApiResponse {

        }
    }

    @FunctionalInterface
    public interface TrackStarted {

        OptionalParams.BUILDER setArgs(String trackToken);

        @Builder(builderClassName = "BUILDER")
        @AllArgsConstructor(access = AccessLevel.PACKAGE)
        class OptionalParams extends AbstractApiParamProvider {
            /**
             * The only argument setArgs requires; every field after it is nullable and optional.
             */
            @Getter
            private final String trackToken;
            @Nullable
            private final Boolean flexCapable;
            @Nullable
            private final String pandoraId;
            @Nullable
            private final Boolean isUsingContentService;
            @Nullable
            private final Boolean includeExtraParams;
            @Nullable
            private final String deviceId;
            @Nullable
            private final String sourcePandoraId;
            @Nullable
            private final String additionalAudioUrl;
            @Nullable
            private final String audioToken;
            @Nullable
            private final String facebookSettingChecksum;
            @Nullable
            private final Boolean isExplicit;

            /**
             * Fills only trackToken; the eleven nullable fields stay null until the caller sets
             * them on the returned builder.
             */
            public static OptionalParams.BUILDER build(String trackToken) {
                return builder().trackToken(trackToken);
            }
        }

        class Response extends AbstractApiResponse {
            /**
             * Null when the reply leaves this key out, since it is a Boolean wrapper.
             */
            @Getter
            private Boolean updateFacebookInfo;
        }

    }

    @FunctionalInterface
    public interface PlaybackPaused {

        /**
         * Takes no arguments, because all three fields of this request are optional.
         */
        OptionalParams.BUILDER setArgs();

        @Builder(builderClassName = "BUILDER")
        @AllArgsConstructor(access = AccessLevel.PACKAGE)
        class OptionalParams extends AbstractApiParamProvider {
            @Nullable
            private final Boolean flexCapable;
            @Nullable
            private final Boolean includeExtraParams;
            @Nullable
            private final String deviceId;

            /**
             * Returns an empty builder, so building it at once gives a request whose three fields
             * are all null.
             */
            public static OptionalParams.BUILDER build() {
                return builder();
            }
        }

        class Response extends AbstractApiResponse {

        }

    }
}
