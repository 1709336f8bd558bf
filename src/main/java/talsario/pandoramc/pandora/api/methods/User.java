/*
 * Declares the user-account API calls as constants, each tying a request interface, a response
 * class and a request instance together. For a typed constant, the instance is a method reference
 * to that request's static OptionalParams.build, turned into the nested functional interface that
 * REQUEST names. Calling setArgs on it with the required values returns a Lombok builder already
 * holding those values; the caller may chain setters for optional fields and then call the
 * builder's build() to get the finished OptionalParams. Each Response class lists the fields of
 * one reply and exposes them through Lombok getters, and GetStationList.Response adds a lookup by
 * station id. The constants typed User<?, ?> pass null for all three arguments, so no request
 * interface or response class is attached to them.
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
import talsario.pandoramc.pandora.api.methods.abstracts.AbstractUserData;

import net.minecraft.class_1060;
import net.minecraft.class_2960;

/**
 * Only affects IDE inspection output; it changes nothing in the compiled class.
 */
@SuppressWarnings("WeakerAccess")
public final class User<REQUEST, RESPONSE extends AbstractApiResponse> extends AbstractApiMethod<REQUEST, RESPONSE> {

    /**
     * This and every other User<?, ?> constant pass null as the request class, response class and
     * instance, so their wildcard types give no setArgs to call and no Response type to read.
     */
    public static final User<?, ?> ACCOUNT_MESSAGE_DISMISSED = new User<>(null, null, null);
    public static final User<?, ?> ACKNOWLEDGE_SUBSCRIPTION_EXPIRATION = new User<>(null, null, null);
    public static final User<?, ?> ASSOCIATE_DEVICE = new User<>(null, null, null);
    public static final User<?, ?> AUTHORIZE_FACEBOOK = new User<>(null, null, null);
    /**
     * Each instance is a method reference to the static OptionalParams.build, which takes the
     * interface that the request class gives REQUEST as its target. build must keep the same
     * parameter list and return type as setArgs, or this line stops compiling. The same holds for
     * every typed entry below.
     */
    public static final User<CanSubscribe, CanSubscribe.Response> CAN_SUBSCRIBE = new User<>(CanSubscribe.class, CanSubscribe.Response.class, CanSubscribe.OptionalParams::build);
    /**
     * build(String, String) must line up with ChangeSettings.setArgs(String, String) by position,
     * so both credentials reach the builder in the order the caller gave them.
     */
    public static final User<ChangeSettings, ChangeSettings.Response> CHANGE_SETTINGS = new User<>(ChangeSettings.class, ChangeSettings.Response.class, ChangeSettings.OptionalParams::build);
    /**
     * The method reference maps setArgs arguments to build parameters by position only, so if two
     * same-typed booleans were swapped in one signature and not the other, this would still
     * compile but would fill the wrong fields.
     */
    public static final User<CreateUser, CreateUser.Response> CREATE_USER = new User<>(CreateUser.class, CreateUser.Response.class, CreateUser.OptionalParams::build);
    /**
     * Untyped like ACCOUNT_MESSAGE_DISMISSED, so no parameters or response class are defined here.
     */
    public static final User<?, ?> DISCONNECT_FACEBOOK = new User<>(null, null, null);
    public static final User<EmailPassword, EmailPassword.Response> EMAIL_PASSWORD = new User<>(EmailPassword.class, EmailPassword.Response.class, EmailPassword.OptionalParams::build);
    public static final User<?, ?> FACEBOOK_AUTH_FAILED = new User<>(null, null, null);
    public static final User<GetBookmarks, GetBookmarks.Response> GET_BOOKMARKS = new User<>(GetBookmarks.class, GetBookmarks.Response.class, GetBookmarks.OptionalParams::build);
    public static final User<GetFacebookInfo, GetFacebookInfo.Response> GET_FACEBOOK_INFO = new User<>(GetFacebookInfo.class, GetFacebookInfo.Response.class, GetFacebookInfo.OptionalParams::build);
    public static final User<GetSettings, GetSettings.Response> GET_SETTINGS = new User<>(GetSettings.class, GetSettings.Response.class, GetSettings.OptionalParams::build);
    /**
     * Its Response holds a single checksum string, a field that the GET_STATION_LIST response also
     * has.
     */
    public static final User<GetStationListChecksum, GetStationListChecksum.Response> GET_STATION_LIST_CHECKSUM = new User<>(GetStationListChecksum.class, GetStationListChecksum.Response.class, GetStationListChecksum.OptionalParams::build);
    public static final User<GetStationList, GetStationList.Response> GET_STATION_LIST = new User<>(GetStationList.class, GetStationList.Response.class, GetStationList.OptionalParams::build);
    public static final User<GetUsageInfo, GetUsageInfo.Response> GET_USAGE_INFO = new User<>(GetUsageInfo.class, GetUsageInfo.Response.class, GetUsageInfo.OptionalParams::build);
    /**
     * The purchase constants, up to SET_EXPLICIT_CONTENT_FILTER, are all untyped entries with null
     * request class, response class and instance.
     */
    public static final User<?, ?> PURCHASE_AMAZON_PAY_TO_PLAY = new User<>(null, null, null);
    public static final User<?, ?> PURCHASE_AMAZON_SUBSCRIPTION = new User<>(null, null, null);
    public static final User<?, ?> PURCHASE_GOOGLE_PAY_TO_PLAY = new User<>(null, null, null);
    public static final User<?, ?> PURCHASE_GOOGLE_SUBSCRIPTION = new User<>(null, null, null);
    public static final User<?, ?> PURCHASE_ITUNES_SUBSCRIPTION = new User<>(null, null, null);
    public static final User<?, ?> SET_AWARE_OF_PROFILE = new User<>(null, null, null);
    public static final User<?, ?> SET_EXPLICIT_CONTENT_FILTER = new User<>(null, null, null);
    /**
     * The station ids are passed as a String array, while GetStationList.Response.Station stores
     * quickMixStationIds as Long[], so ids taken from a station need converting before they reach
     * this call.
     */
    public static final User<SetQuickMix, SetQuickMix.Response> SET_QUICK_MIX = new User<>(SetQuickMix.class, SetQuickMix.Response.class, SetQuickMix.OptionalParams::build);
    public static final User<SleepSong, SleepSong.Response> SLEEP_SONG = new User<>(SleepSong.class, SleepSong.Response.class, SleepSong.OptionalParams::build);
    public static final User<StartComplimentaryTrial, StartComplimentaryTrial.Response> START_COMPLIMENTARY_TRIAL = new User<>(StartComplimentaryTrial.class, StartComplimentaryTrial.Response.class, StartComplimentaryTrial.OptionalParams::build);
    public static final User<ValidateUsername, ValidateUsername.Response> VALIDATE_USERNAME = new User<>(ValidateUsername.class, ValidateUsername.Response.class, ValidateUsername.OptionalParams::build);

    /**
     * Private, so the constants above are the only instances; instance has type REQUEST because
     * each method reference is converted to that functional interface.
     */
    private User(Class<REQUEST> requestClass, Class<RESPONSE> responseClass, REQUEST instance) {
        super(requestClass, responseClass, instance);
    }

    @FunctionalInterface
    public interface CanSubscribe {

        /**
         * Takes no arguments because nothing in this request is required; the returned builder
         * starts empty.
         */
        OptionalParams.BUILDER setArgs();

        /**
         * Lombok generates a static builder() here plus a nested BUILDER class with one setter per
         * field and a build() that creates the OptionalParams.
         */
        @lombok.Builder(builderClassName = "BUILDER")
        class OptionalParams extends AbstractApiParamProvider {

            /**
             * No getter, so the value can only be supplied by chaining iapVendor(...) on the
             * builder; if it is left unset it stays null.
             */
            @Nullable
            private final String iapVendor;

            /**
             * Matches setArgs() exactly, which is what allows the method reference in
             * CAN_SUBSCRIBE.
             */
            public static BUILDER build() {
                return builder();
            }
        }

        /**
         * Boxed Boolean fields can be null when the reply omits them, so callers must check before
         * unboxing.
         */
        @Getter
        class Response extends AbstractApiResponse {

            private Boolean canSubscribe;
            private Boolean isSubscriber;
        }
    }

    @FunctionalInterface
    public interface ChangeSettings {

        /**
         * Both current credentials are required and go straight into the builder; every settings
         * change is optional and chained afterwards.
         */
        OptionalParams.BUILDER setArgs(String currentUsername, String currentPassword);

        /**
         * The package-level all-args constructor is what the generated BUILDER.build() calls to
         * create the instance.
         */
        @lombok.Builder(builderClassName = "BUILDER")
        @AllArgsConstructor(access = AccessLevel.PACKAGE)
        class OptionalParams extends AbstractApiParamProvider {

            /**
             * Only the two credential fields get getters; the optional settings below have none.
             */
            @Getter
            private final String currentUsername;

            @Getter
            private final String currentPassword;

            /**
             * Every optional setting is boxed, so a field the caller never set stays null rather
             * than false or 0.
             */
            @Nullable
            private final Boolean userInitiatedChange;

            @Nullable
            private final Boolean includeFacebook;

            /**
             * Many names here match fields of GetSettings.Response, such as gender, birthYear and
             * zipCode, so a value read from GetSettings can be passed to the builder setter with
             * the same name.
             */
            @Nullable
            private final String gender;

            @Nullable
            private final Integer birthYear;

            @Nullable
            private final String zipCode;

            @Nullable
            private final Boolean isProfilePrivate;

            @Nullable
            private final Boolean enableComments;

            @Nullable
            private final Boolean emailOptIn;

            @Nullable
            private final Boolean emailComments;

            @Nullable
            private final Boolean emailNewFollowers;

            @Nullable
            private final Boolean isExplicitContentFilterEnabled;

            @Nullable
            private final Boolean isExplicitContentFilterPINProtected;

            @Nullable
            private final String newUsername;

            @Nullable
            private final String newPassword;

            @Nullable
            private final Boolean facebookAutoShareEnabled;

            @Nullable
            private final Boolean autoShareTrackPlay;

            @Nullable
            private final Boolean autoShareLikes;

            @Nullable
            private final Boolean autoShareFollows;

            @Nullable
            private final Boolean facebookSettingChecksum;

            @SuppressWarnings("ConstantConditions")
            public static BUILDER build(String currentUsername, String currentPassword) {
                return builder()
                        .currentUsername(currentUsername)
                        .currentPassword(currentPassword);
            }
        }

        /**
         * Declares no fields, so only what AbstractApiResponse holds can be read from this reply.
         */
        class Response extends AbstractApiResponse {
        }
    }

    @FunctionalInterface
    public interface CreateUser {

        /**
         * Twenty-three required arguments; build below must keep this exact parameter order and
         * these types.
         */
        OptionalParams.BUILDER setArgs(String username, String password, int birthYear, String zipCode, String gender,
                                       String countryCode, String partnerAuthToken, boolean optimizeStation,
                                       boolean includeAccountMessage, boolean includeStationArtUrl,
                                       boolean includeSlopaAdUrl, boolean returnIsSubscriber,
                                       boolean includeSlopaNoAvailsAdUrl, boolean returnCollectTrackLifetimeStats,
                                       boolean includeExtraParams, boolean includeUserWebname, boolean includeSkipDelay,
                                       boolean emailOptIn, boolean returnGenreStations,
                                       boolean includeDailySkipLimit, boolean includeShowUserRecommendations,
                                       boolean includeFlexParams, boolean includeGenreCategoryAdUrl);

        @lombok.Builder(builderClassName = "BUILDER")
        @Getter
        @AllArgsConstructor(access = AccessLevel.PACKAGE)
        class OptionalParams extends AbstractApiParamProvider {

            private final String username;

            private final String password;

            /**
             * Primitive int, so an unset value would be 0; build always sets it from the argument.
             */
            private final int birthYear;

            private final String zipCode;

            private final String gender;

            private final String countryCode;

            @lombok.Builder.Default
            private final String accountType = "registered";

            @lombok.Builder.Default
            private final String registeredType = "user";

            @lombok.Builder.Default
            private final String advertisingTrackingEnabled = "NO";

            /**
             * birthMonth and birthDay default to 1 because build never sets them; for example,
             * birthYear 1990 with no further calls yields month 1, day 1 of that year.
             */
            @lombok.Builder.Default
            private final int birthMonth = 1;

            @lombok.Builder.Default
            private final int birthDay = 1;

            /**
             * partnerAuthToken is copied through without any check.
             */
            private final String partnerAuthToken;

            /**
             * The remaining flags are primitive booleans, so each one is false unless set; build
             * sets every one of them from its argument.
             */
            private final boolean optimizeStation;

            private final boolean includeAccountMessage;

            private final boolean includeStationArtUrl;

            private final boolean includeSlopaAdUrl;

            private final boolean returnIsSubscriber;

            private final boolean includeSlopaNoAvailsAdUrl;

            private final boolean returnCollectTrackLifetimeStats;

            private final boolean includeExtraParams;

            private final boolean includeUserWebname;

            private final boolean includeSkipDelay;

            private final boolean emailOptIn;

            private final boolean returnGenreStations;

            private final boolean includeDailySkipLimit;

            private final boolean includeShowUserRecommendations;

            private final boolean includeFlexParams;

            private final boolean includeGenreCategoryAdUrl;

            @SuppressWarnings("ConstantConditions")
            public static BUILDER build(String username, String password, int birthYear, String zipCode, String gender,
                                        String countryCode, String partnerAuthToken, boolean optimizeStation,
                                        boolean includeAccountMessage, boolean includeStationArtUrl,
                                        boolean includeSlopaAdUrl, boolean returnIsSubscriber,
                                        boolean includeSlopaNoAvailsAdUrl, boolean returnCollectTrackLifetimeStats,
                                        boolean includeExtraParams, boolean includeUserWebname, boolean includeSkipDelay,
                                        boolean emailOptIn, boolean returnGenreStations,
                                        boolean includeDailySkipLimit, boolean includeShowUserRecommendations,
                                        boolean includeFlexParams, boolean includeGenreCategoryAdUrl) {
                // The setter order here differs from the parameter order, which is harmless
                // because each setter writes only its own field; only the parameter list has to
                // match setArgs.
                return builder()
                        .username(username)
                        .password(password)
                        .gender(gender)
                        .birthYear(birthYear)
                        .zipCode(zipCode)
                        .emailOptIn(emailOptIn)
                        .countryCode(countryCode)
                        .includeAccountMessage(includeAccountMessage)
                        .returnCollectTrackLifetimeStats(returnCollectTrackLifetimeStats)
                        .returnIsSubscriber(returnIsSubscriber)
                        .includeShowUserRecommendations(includeShowUserRecommendations)
                        .optimizeStation(optimizeStation)
                        .includeStationArtUrl(includeStationArtUrl)
                        .includeSlopaAdUrl(includeSlopaAdUrl)
                        .includeSlopaNoAvailsAdUrl(includeSlopaNoAvailsAdUrl)
                        .includeExtraParams(includeExtraParams)
                        .includeUserWebname(includeUserWebname)
                        .includeSkipDelay(includeSkipDelay)
                        .returnGenreStations(returnGenreStations)
                        .includeDailySkipLimit(includeDailySkipLimit)
                        .includeFlexParams(includeFlexParams)
                        .includeGenreCategoryAdUrl(includeGenreCategoryAdUrl)
                        .partnerAuthToken(partnerAuthToken);
            }
        }

        /**
         * Implements AbstractUserData with itself as the type argument, so the interface's methods
         * can work with CreateUser.Response directly.
         */
        @Getter
        class Response extends AbstractApiResponse implements AbstractUserData<Response> {

            @Override
            public Response getRawObject() {
                // Returns this object itself, because the response already is the user data.
                return this;
            }
        }
    }


    @FunctionalInterface
    public interface EmailPassword {

        /**
         * The username is the only value, and it is required.
         */
        OptionalParams.BUILDER setArgs(String username);

        @Getter
        @lombok.Builder(builderClassName = "BUILDER")
        class OptionalParams extends AbstractApiParamProvider {

            private final String username;

            @SuppressWarnings("ConstantConditions")
            public static BUILDER build(String username) {
                return builder()
                        .username(username);
            }
        }

        /**
         * Declares no fields of its own.
         */
        class Response extends AbstractApiResponse {
        }
    }


    @FunctionalInterface
    public interface GetBookmarks {

        /**
         * Takes no arguments, and its OptionalParams declares no fields, so the builder only
         * produces an empty parameter object.
         */
        OptionalParams.BUILDER setArgs();

        @lombok.Builder(builderClassName = "BUILDER")
        class OptionalParams extends AbstractApiParamProvider {

            public static BUILDER build() {
                return builder();
            }
        }

        @Getter
        class Response extends AbstractApiResponse {

            /**
             * Either array can be null if the reply lacks that key, so check before iterating.
             */
            private Artist[] artists;
            private Song[] songs;

            @Getter
            public static class Artist {

                private String musicToken;
                private String artistName;
                private String artUrl;
                private String bookmarkToken;
                /**
                 * Uses the DateCreated structure below, unlike Station.dateCreated, which is a
                 * plain string.
                 */
                private DateCreated dateCreated;
            }

            @Getter
            public static class Song {

                private String sampleUrl;
                private String sampleGain;
                private String albumName;
                private String artistName;
                private String musicToken;
                private DateCreated dateCreated;
                private String artUrl;
                private String bookmarkToken;
                private String songName;
            }

            /**
             * Holds the broken-down parts of a creation date; nanos and time are Long, while the
             * other parts are Integer.
             */
            @Getter
            public static class DateCreated {

                private Long nanos;
                private Integer seconds;
                private Integer year;
                private Integer month;
                private Integer hours;
                private Long time;
                private Integer date;
                private Integer minutes;
                private Integer day;
                private Integer timezoneOffset;
            }
        }
    }

    @FunctionalInterface
    public interface GetFacebookInfo {

        /**
         * Takes a primitive boolean, so the required flag can never be null.
         */
        OptionalParams.BUILDER setArgs(boolean includeFacebook);

        @lombok.Builder(builderClassName = "BUILDER")
        @AllArgsConstructor(access = AccessLevel.PACKAGE)
        class OptionalParams extends AbstractApiParamProvider {

            /**
             * Stored boxed, but build autoboxes the primitive argument, so an instance built
             * through build always has a non-null value here.
             */
            @Getter
            private final Boolean includeFacebook;

            /**
             * Left null unless includeExtraParams(...) is chained on the builder.
             */
            @Nullable
            private final Boolean includeExtraParams;

            public static BUILDER build(boolean includeFacebook) {
                return builder()
                        .includeFacebook(includeFacebook);
            }
        }

        @Getter
        class Response extends AbstractApiResponse {

            private String facebookPermissions;
            private String facebookAppId;
        }
    }

    @FunctionalInterface
    public interface GetSettings {

        /**
         * Same parameter shape as GetFacebookInfo: one required includeFacebook flag and an
         * optional includeExtraParams.
         */
        OptionalParams.BUILDER setArgs(boolean includeFacebook);

        @lombok.Builder(builderClassName = "BUILDER")
        @AllArgsConstructor(access = AccessLevel.PACKAGE)
        class OptionalParams extends AbstractApiParamProvider {

            @Getter
            private final Boolean includeFacebook;

            @Nullable
            private final Boolean includeExtraParams;

            public static BUILDER build(boolean includeFacebook) {
                return builder()
                        .includeFacebook(includeFacebook);
            }
        }

        @Getter
        class Response extends AbstractApiResponse {

            private Boolean pushOptInPandora;
            private Boolean pushOptInListeners;
            private Boolean artistMessageMilestonesPushOptIn;
            private String gender;
            private Integer birthYear;
            private String zipCode;
            private Boolean isProfilePrivate;
            private Boolean enableComments;
            private Boolean enableFacebook;
            private Boolean emailOptIn;
            private Boolean emailOptInPandora;
            private Boolean emailOptInArtists;
            private Boolean emailOptInListeners;
            private Boolean emailComments;
            private Boolean emailNewFollowers;
            private Boolean isExplicitContentFilterEnabled;
            private Boolean isExplicitContentFilterPINProtected;
            private String username;
            private Boolean facebookAutoShareEnabled;
            private Boolean autoShareTrackPlay;
            private Boolean autoShareLikes;
            private Boolean autoShareFollows;
            private Boolean facebookSettingChecksum;
            /**
             * artistAudioMessagesEnabled is a String, unlike the Boolean flags around it, so
             * compare it as text.
             */
            private String artistAudioMessagesEnabled;
        }
    }

    @FunctionalInterface
    public interface GetStationListChecksum {

        /**
         * No required arguments; every field of this request is optional.
         */
        OptionalParams.BUILDER setArgs();

        @lombok.Builder(builderClassName = "BUILDER")
        @AllArgsConstructor(access = AccessLevel.PACKAGE)
        class OptionalParams extends AbstractApiParamProvider {

            @Nullable
            private final Boolean includeExtraParams;

            public static BUILDER build() {
                return builder();
            }
        }

        @Getter
        class Response extends AbstractApiResponse {

            private String checksum;
        }
    }

    @FunctionalInterface
    public interface GetStationList {

        OptionalParams.BUILDER setArgs();

        @lombok.Builder(builderClassName = "BUILDER")
        @AllArgsConstructor(access = AccessLevel.PACKAGE)
        class OptionalParams extends AbstractApiParamProvider {

            /**
             * Each flag stays null unless its builder setter is chained after setArgs().
             */
            @Nullable
            private final Boolean includeSkipAttributes;

            @Nullable
            private final Boolean includeStationDescription;

            @Nullable
            private final Boolean includeExtraParams;

            @Nullable
            private final Boolean includePlaylistAttributes;

            @Nullable
            private final Boolean includeAdvertiserAttributes;

            @Nullable
            private final Boolean includeStationExpirationTime;

            @Nullable
            private final Boolean optimizeStation;

            @Nullable
            private final Boolean includeAdAttributes;

            @Nullable
            private final Boolean includeStationArtUrl;

            @Nullable
            private final Boolean includeStationSeeds;

            @Nullable
            private final Boolean returnAllStations;

            @lombok.Builder.Default
            @Nullable
            private final Integer shuffleIconVersion = 3;

            @lombok.Builder.Default
            @Nullable
            private final String stationArtSize = "W130H130";

            @Nullable
            private final Boolean includeShuffleInsteadOfQuickMix;

            @Nullable
            private final Boolean includeRecommendations;

            @Nullable
            private final Boolean includeExplanations;

            public static BUILDER build() {
                return builder();
            }
        }

        @Getter
        class Response extends AbstractApiResponse {

            private Boolean recentStationsMetaDataError;
            private Boolean topStationsMetaDataError;
            private String checksum;
            private Station[] stations;

            /**
             * Linear scan returning the first station whose id equals stationId, or null; with
             * stations "a" and "b", looking up "b" returns the second and "c" returns null.
             */
            @Nullable
            public Station getStationById(String stationId) {
                // A reply without a stations array leads to null here instead of an exception.
                if (getStations() != null) {
                    for (Station station : getStations()) {
                        // Uses String.equals, so the match is exact and case-sensitive; with
                        // duplicate ids, the earliest one in the array wins.
                        if (station.getStationId().equals(stationId)) {
                            return station;
                        }
                    }
                }
                return null;
            }

            /**
             * Extends AbstractArtProvider, so a station can supply art and a hover colour through
             * the two overrides below.
             */
            @Getter
            public static class Station extends AbstractArtProvider {

                /**
                 * Ids are Long here but String in SetQuickMix, so convert them when passing them
                 * back.
                 */
                private Long[] quickMixStationIds;
                private Boolean disallowRename;
                private Boolean suppressVideoAds;
                private String stationId;
                private Integer topStationsScore;
                /**
                 * A plain string here, not the DateCreated structure that bookmarks use.
                 */
                private String dateCreated;
                private Integer topStationsSortIndex;
                private String artUrl;
                private Boolean requiresCleanAds;
                private Boolean isGenreStation;
                private Boolean advertiserStation;
                private String stationName;
                /**
                 * recentStationsScore is a String, while topStationsScore is an Integer.
                 */
                private String recentStationsScore;
                private Boolean hasTakeoverModes;
                private Music music;
                private String associatedArtistId;
                private Integer recentStationsSortIndex;
                private String stationFactoryId;
                private String initialSeedType;
                private String[] genre;
                private Boolean isQuickMix;
                private Boolean disallowAddMusic;
                private Boolean disallowDelete;
                private String stationPandoraId;
                private String stationNameWithTwitterHandle;
                /**
                 * The icon is passed to both tryGetArt and getHoverColor below.
                 */
                private AbstractArtProvider.Icon icon;
                private String initialSeedId;

                @Override
                public class_2960 tryGetArt(class_1060 tex) {
                    // Hands the station's fields to the inherited overload in the order
                    // initialSeedType, stationId, artUrl, then null in the fifth slot, then icon;
                    // changing that order changes which value the overload reads in each slot.
                    return tryGetArt(tex, initialSeedType, stationId, artUrl, null, icon);
                }

                @Override
                public int getHoverColor() {
                    // Delegates to the inherited overload, using this station's icon as the only
                    // input.
                    return getHoverColor(icon);
                }

                /**
                 * Elements are typed as Object, so callers must cast them.
                 */
                @Getter
                public static class Music {

                    private Object[] artists;
                    private Object[] songs;
                    private Object[] genres;
                }

            }
        }
    }

    @FunctionalInterface
    public interface GetUsageInfo {

        /**
         * No arguments, and OptionalParams has no fields.
         */
        OptionalParams.BUILDER setArgs();

        @lombok.Builder(builderClassName = "BUILDER")
        class OptionalParams extends AbstractApiParamProvider {

            public static BUILDER build() {
                return builder();
            }
        }

        @Getter
        class Response extends AbstractApiResponse {

            /**
             * All boxed, so each value may be null when the reply omits it.
             */
            private Integer monthlyCapWarningRepeatPercent;
            private Integer monthlyCapHours;
            private Integer deviceMonthlyListening;
            private Boolean isMonthlyPayer;
            private Boolean isCapped;
            private Integer monthlyCapWarningPercent;
            private Integer accountMonthlyListening;
            private Integer listeningTimestamp;
        }
    }

    @FunctionalInterface
    public interface SetQuickMix {

        /**
         * The only parameter is the array of station ids, and it is required.
         */
        OptionalParams.BUILDER setArgs(String[] quickMixStationIds);

        @Getter
        @lombok.Builder(builderClassName = "BUILDER")
        class OptionalParams extends AbstractApiParamProvider {

            private final String[] quickMixStationIds;

            @SuppressWarnings("ConstantConditions")
            public static BUILDER build(String[] quickMixStationIds) {
                // The array reference is stored as given.
                return builder().quickMixStationIds(quickMixStationIds);
            }
        }

        /**
         * Declares no fields of its own.
         */
        class Response extends AbstractApiResponse {
        }
    }

    @FunctionalInterface
    public interface SleepSong {

        /**
         * The track token is required.
         */
        OptionalParams.BUILDER setArgs(String trackToken);

        @lombok.Builder(builderClassName = "BUILDER")
        @Getter
        class OptionalParams extends AbstractApiParamProvider {

            private final String trackToken;

            @SuppressWarnings("ConstantConditions")
            public static BUILDER build(String trackToken) {
                return builder()
                        .trackToken(trackToken);
            }
        }

        /**
         * Declares no fields of its own.
         */
        class Response extends AbstractApiResponse {
        }
    }


    @FunctionalInterface
    public interface StartComplimentaryTrial {

        /**
         * The sponsor string is required.
         */
        OptionalParams.BUILDER setArgs(String complimentarySponsor);

        @lombok.Builder(builderClassName = "BUILDER")
        @Getter
        class OptionalParams extends AbstractApiParamProvider {

            private final String complimentarySponsor;

            @SuppressWarnings("ConstantConditions")
            public static BUILDER build(String complimentarySponsor) {
                return builder()
                        .complimentarySponsor(complimentarySponsor);
            }
        }

        /**
         * Declares no fields of its own.
         */
        class Response extends AbstractApiResponse {
        }
    }


    @FunctionalInterface
    public interface ValidateUsername {

        /**
         * The username to check is required.
         */
        OptionalParams.BUILDER setArgs(String username);

        @lombok.Builder(builderClassName = "BUILDER")
        @Getter
        class OptionalParams extends AbstractApiParamProvider {

            private final String username;

            @SuppressWarnings("ConstantConditions")
            public static BUILDER build(String username) {
                return builder()
                        .username(username);
            }
        }

        /**
         * isValid and isUnique are separate flags, so a reply may set one to true and the other to
         * false.
         */
        @Getter
        class Response extends AbstractApiResponse {

            private Boolean isValid;
            private Boolean isUnique;
        }
    }
}
