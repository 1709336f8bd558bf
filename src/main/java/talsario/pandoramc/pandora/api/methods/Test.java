/*
 * Declares two test API methods: CHECK_LICENSING, which needs no arguments and returns a single
 * isAllowed flag, and ECHO, which is built with null for the request class, the response class and
 * the request object.
 */
package talsario.pandoramc.pandora.api.methods;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;

import talsario.pandoramc.pandora.api.methods.abstracts.AbstractApiMethod;
import talsario.pandoramc.pandora.api.methods.abstracts.AbstractApiParamProvider;
import talsario.pandoramc.pandora.api.methods.abstracts.AbstractApiResponse;

public final class Test<REQUEST, RESPONSE extends AbstractApiResponse> extends AbstractApiMethod<REQUEST, RESPONSE> {
    /**
     * OptionalParams::build takes no arguments and returns a builder, so it fits
     * CheckLicensing.setArgs.
     */
    public static final Test<CheckLicensing, CheckLicensing.Response> CHECK_LICENSING = new Test<>(CheckLicensing.class, CheckLicensing.Response.class, CheckLicensing.OptionalParams::build);
    /**
     * The wildcard types let the three null arguments compile, since no concrete request or
     * response type is named.
     */
    public static final Test<?, ?> ECHO = new Test<>(null, null, null);

    private Test(Class<REQUEST> requestClass, Class<RESPONSE> responseClass, REQUEST instance) {
        super(requestClass, responseClass, instance);
    }

    @FunctionalInterface
    public interface CheckLicensing {

        OptionalParams.BUILDER setArgs();

        @Builder(builderClassName = "BUILDER")
        @AllArgsConstructor(access = AccessLevel.PACKAGE)
        class OptionalParams extends AbstractApiParamProvider {

            public static OptionalParams.BUILDER build() {
                return builder();
            }
        }

        class Response extends AbstractApiResponse {
            @Getter
            private Boolean isAllowed;
        }
    }
}
