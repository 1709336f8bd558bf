/*
 * Declares the GET_WHITELISTS method, binding its request interface, response class and formatter.
 * The formatter OptionalParams::build matches setArgs, which takes nothing because the only
 * parameter is optional, so callers start from an empty builder and may set includeExtraParams
 * before building.
 */
package talsario.pandoramc.pandora.api.methods;

import javax.annotation.Nullable;

import lombok.Builder;
import lombok.Getter;
import talsario.pandoramc.pandora.api.methods.abstracts.AbstractApiMethod;
import talsario.pandoramc.pandora.api.methods.abstracts.AbstractApiParamProvider;
import talsario.pandoramc.pandora.api.methods.abstracts.AbstractApiResponse;

public final class Auto<REQUEST, RESPONSE extends AbstractApiResponse> extends AbstractApiMethod<REQUEST, RESPONSE> {
	public static final Auto<GetWhitelists, GetWhitelists.Response> GET_WHITELISTS = new Auto<>(GetWhitelists.class, GetWhitelists.Response.class, GetWhitelists.OptionalParams::build);

	private Auto(Class<REQUEST> requestClass, Class<RESPONSE> responseClass, REQUEST requestFormatter) { super(requestClass, responseClass, requestFormatter); }

	@FunctionalInterface
	public interface GetWhitelists {
		GetWhitelists.OptionalParams.BUILDER setArgs();

		@Builder(builderMethodName = "builder", buildMethodName = "build", builderClassName = "BUILDER")
		class OptionalParams extends AbstractApiParamProvider {
			public static GetWhitelists.OptionalParams.BUILDER build() {
				return GetWhitelists.OptionalParams.builder();
			}

			@Nullable
			private final Boolean includeExtraParams;
		}

		@Getter
		class Response extends AbstractApiResponse {
			/**
			 * The class-level getter exposes this array to callers reading the parsed response.
			 */
			private String[] addRemoveStations;
		}
	}
}
