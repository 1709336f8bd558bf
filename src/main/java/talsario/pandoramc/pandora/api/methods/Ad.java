/*
 * Declares the ad-related API methods, each constant binding a request interface, its response
 * class and a request formatter. The formatter is the method reference OptionalParams::build,
 * which fits the functional interface's setArgs, so a caller passes the required value and gets
 * back a builder already holding it. The caller then sets any optional fields and builds an
 * AbstractApiParamProvider, whose buildArgs result ApiRequest's builder uses as the method's JSON
 * args.
 */
package talsario.pandoramc.pandora.api.methods;

import javax.annotation.Nullable;

import lombok.Builder;
import lombok.Getter;
import talsario.pandoramc.pandora.api.methods.abstracts.AbstractApiMethod;
import talsario.pandoramc.pandora.api.methods.abstracts.AbstractApiParamProvider;
import talsario.pandoramc.pandora.api.methods.abstracts.AbstractApiResponse;

public final class Ad<REQUEST, RESPONSE extends AbstractApiResponse> extends AbstractApiMethod<REQUEST, RESPONSE> {
	public static final Ad<GetAdMetadata, GetAdMetadata.Response> GET_AD_METADATA = new Ad<>(GetAdMetadata.class, GetAdMetadata.Response.class, GetAdMetadata.OptionalParams::build);
	public static final Ad<RegisterAd, RegisterAd.Response> REGISTER_AD = new Ad<>(RegisterAd.class, RegisterAd.Response.class, RegisterAd.OptionalParams::build);

	private Ad(Class<REQUEST> requestClass, Class<RESPONSE> responseClass, REQUEST requestFormatter) { super(requestClass, responseClass, requestFormatter); }

	@FunctionalInterface
	public interface GetAdMetadata {
		OptionalParams.BUILDER setArgs(String adToken);

		@Builder(builderMethodName = "builder", buildMethodName = "build", builderClassName = "BUILDER")
		class OptionalParams extends AbstractApiParamProvider {
			public static OptionalParams.BUILDER build(String adToken) {
				return OptionalParams.builder().adToken(adToken);
			}

			@Getter
			private final String adToken;

			/**
			 * Boxed Booleans let null stand for an option the caller never set, unlike a primitive
			 * that would default to false.
			 */
			@Nullable
			private final Boolean returnAdTrackingTokens, supportAudioAds, includeBannerAd;
		}

		class Response extends AbstractApiResponse {}
	}

	@FunctionalInterface
	public interface RegisterAd {
		RegisterAd.OptionalParams.BUILDER setArgs(String adTrackingTokens);

		@Builder(builderMethodName = "builder", buildMethodName = "build", builderClassName = "BUILDER")
		class OptionalParams extends AbstractApiParamProvider {
			public static RegisterAd.OptionalParams.BUILDER build(String adTrackingTokens) {
				return RegisterAd.OptionalParams.builder().adTrackingTokens(adTrackingTokens);
			}

			@Getter
			private final String adTrackingTokens;

			/**
			 * Optional station id; only the ad tracking tokens are taken up front by setArgs.
			 */
			@Nullable
			private final String stationId;
		}

		class Response extends AbstractApiResponse {}
	}
}
