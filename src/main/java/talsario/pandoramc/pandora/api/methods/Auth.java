/*
 * Defines the two login calls of the API as constants of a method group. Each constant pairs a
 * request interface, the response class and a formatter, which is the OptionalParams::build method
 * reference implementing the interface's single setArgs. Its URL comes from the group and
 * interface names, giving "?method=auth.partnerLogin" and "?method=auth.userLogin". The tokens,
 * ids and sync time in the answers are cached by ApiRequest, so partner login has to succeed
 * before the user login request can carry auth parameters.
 */
package talsario.pandoramc.pandora.api.methods;

import javax.annotation.Nullable;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Getter;

import talsario.pandoramc.pandora.api.methods.abstracts.AbstractApiMethod;
import talsario.pandoramc.pandora.api.methods.abstracts.AbstractApiParamProvider;
import talsario.pandoramc.pandora.api.methods.abstracts.AbstractApiResponse;
import talsario.pandoramc.pandora.api.methods.abstracts.AbstractUserData;

public final class Auth<REQUEST, RESPONSE extends AbstractApiResponse> extends AbstractApiMethod<REQUEST, RESPONSE> {

    /**
     * Sent before any token exists, so its body is the only one sent as plain JSON.
     */
    public static final Auth<PartnerLogin, PartnerLogin.Response> PARTNER_LOGIN = new Auth<>(PartnerLogin.class, PartnerLogin.Response.class, PartnerLogin.OptionalParams::build);
    /**
     * Goes through the default encryptArgs branch, so its body is encrypted with the partner's
     * key.
     */
    public static final Auth<UserLogin, UserLogin.Response> USER_LOGIN = new Auth<>(UserLogin.class, UserLogin.Response.class, UserLogin.OptionalParams::build);

    /**
     * The constructor is private, so PARTNER_LOGIN and USER_LOGIN are the only instances.
     */
    private Auth(Class<REQUEST> requestClass, Class<RESPONSE> responseClass, REQUEST instance) {
        super(requestClass, responseClass, instance);
    }

    @Override
    public boolean encryptArgs() {
        // Compares by identity, so only the PARTNER_LOGIN constant is sent as plain text.
        return this != PARTNER_LOGIN;
    }

    @FunctionalInterface
    public interface PartnerLogin {

        /**
         * Returns the builder rather than the params, so the caller can set optional fields before
         * building.
         */
        OptionalParams.BUILDER setArgs(String username, String password, String deviceModel);

        @lombok.Builder(builderClassName = "BUILDER")
        @AllArgsConstructor(access = AccessLevel.PACKAGE)
        class OptionalParams extends AbstractApiParamProvider {

            @Getter
            private final String username;

            @Getter
            private final String password;

            @Getter
            private final String deviceModel;

            /**
             * Sent as "5" unless the builder sets another version.
             */
            @lombok.Builder.Default
            private final String version = "5";

            @Nullable
            private final Boolean includeExtraParams;

            public static BUILDER build(String username, String password, String deviceModel) {
                return builder()
                        .username(username)
                        .password(password)
                        .deviceModel(deviceModel);
            }
        }

        /**
         * The encrypted syncTime is read by ApiRequest from the raw answer.
         */
        @Getter
        class Response extends AbstractApiResponse {

            private String partnerId;
            /**
             * ApiRequest stores this token from the raw JSON, and from then on it is added to
             * later requests.
             */
            private String partnerAuthToken;
        }
    }

    @FunctionalInterface
    public interface UserLogin {

        /**
         * Takes the partner token as a body argument as well, apart from the auth_token the
         * request adds to the URL.
         */
        OptionalParams.BUILDER setArgs(String username, String password, String partnerAuthToken);

        @lombok.Builder(builderClassName = "BUILDER")
        @AllArgsConstructor(access = AccessLevel.PACKAGE)
        class OptionalParams extends AbstractApiParamProvider {

            /**
             * Defaults to "user" unless the builder overrides it.
             */
            @lombok.Builder.Default
            private final String loginType = "user";

            @Getter
            private final String username;

            @Getter
            private final String password;

            @Getter
            private final String partnerAuthToken;

            @Nullable
            private final Boolean includeExtraParams;

            @Nullable
            private final Boolean optimizeStation;

            @Nullable
            private final Boolean includeSubscriptionExpiration;

            @Nullable
            private final Boolean includeStationExpirationTime;

            @Nullable
            private final Boolean includeSkipDelay;

            @Nullable
            private final String genreStationsChecksum;

            @Nullable
            private final Boolean includeDemographics;

            @Nullable
            private final Boolean returnAllStations;

            @Nullable
            private final Boolean returnUserstate;

            @Nullable
            private final Boolean includeStationDescription;

            @Nullable
            private final Boolean includeShowUserRecommendations;

            @Nullable
            private final Boolean includeListeningHours;

            @Nullable
            private final Boolean includeDailySkipLimit;

            @Nullable
            private final Boolean includeStatsCollectorConfig;

            @Nullable
            private final Boolean includeFlexParams;

            @Nullable
            private final Boolean returnGenreStations;

            @Nullable
            private final Boolean includeAccountMessage;

            @Nullable
            private final Boolean returnHasUsedTrial;

            @Nullable
            private final Boolean includeStationSeeds;

            @Nullable
            private final Boolean premiumCapable;

            @Nullable
            private final Boolean returnStationList;

            @Nullable
            private final Boolean includePlaylistAttributes;

            @Nullable
            private final Boolean includeStationArtUrl;

            @Nullable
            private final Boolean includeUserWebname;

            @Nullable
            private final String advertisingTrackingEnabled;

            @Nullable
            private final Boolean includeSkipAttributes;

            @Nullable
            private final Boolean complimentarySponsorSupported;

            public static BUILDER build(String username, String password, String partnerAuthToken) {
                return builder()
                        .username(username)
                        .password(password)
                        .partnerAuthToken(partnerAuthToken);
            }
        }

        /**
         * The user id and token are also read by ApiRequest from the raw answer.
         */
        @Getter
        class Response extends AbstractApiResponse implements AbstractUserData<Response> {

            private String userId;
            /**
             * ApiRequest puts this token into the same slot as the partner token, replacing it for
             * later requests.
             */
            private String userAuthToken;
            private String username;

            @Override
            public Response getRawObject() {
                // Hands back this same object, not a copy.
                return this;
            }
        }
    }
}
