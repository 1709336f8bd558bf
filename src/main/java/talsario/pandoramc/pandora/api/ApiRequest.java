package talsario.pandoramc.pandora.api;

import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.annotation.Nonnull;

import lombok.AccessLevel;
import lombok.Builder;
import lombok.Getter;
import lombok.Setter;
import talsario.pandoramc.PandoraMC;
import talsario.pandoramc.pandora.api.methods.abstracts.AbstractApiMethod;
import talsario.pandoramc.pandora.api.methods.abstracts.AbstractApiParamProvider;
import talsario.pandoramc.pandora.api.methods.abstracts.AbstractApiResponse;
import talsario.pandoramc.pandora.api.partners.AbstractPartner;
import talsario.pandoramc.pandora.api.partners.Partner;
import talsario.pandoramc.pandora.api.responses.ErrorResponse;
import talsario.pandoramc.pandora.api.responses.abstracts.GenericResponse;
import talsario.pandoramc.pandora.api.responses.enums.ResponseStat;
import talsario.pandoramc.pandora.events.PandoraExceptionEvent;
import talsario.pandoramc.pandora.exceptions.ErrorCode;
import talsario.pandoramc.pandora.exceptions.PandoraException;
import talsario.pandoramc.pandora.utils.PRequest;
import talsario.pandoramc.pandora.utils.Time;

import static talsario.pandoramc.pandora.api.responses.ResponseHelper.createResponse;
import static talsario.pandoramc.pandora.utils.Extensions.isNullOrEmpty;

/**
 * Sends the JSON-RPC requests to Pandora
 *
 * This class also stores the state data required to communicate with Pandora, like the partner, the auth tokens and the sync time.
 *
 * @param <REQUEST> the request params wrapper object for the method being called
 * @param <RESPONSE> the response object for the method being called
 * @param <GROUP> the API method being called
 */
@Builder(access = AccessLevel.PRIVATE)
public final class ApiRequest<REQUEST, RESPONSE extends AbstractApiResponse, GROUP extends AbstractApiMethod<REQUEST, RESPONSE>> {
	/**
	 * Tracks what partner we are using globally.
	 */
	@Getter @Setter
	private static AbstractPartner defaultPartner = Partner.ANDROID;

	/**
	 * Tracks our partner Id
	 */
	@Getter @Setter
	private static String partnerId;

	@Getter @Setter
	private static String partnerAuthToken;

	@Getter @Setter
	private static String userId;

	@Getter @Setter
	private static long syncTime, timeSynced;

	/**
	 * The API method being called.
	 */
	@Getter
	@Nonnull
	private final GROUP method;

	/**
	 * The function which will provide the method args in the form of a JSON object. By default it provides an empty JSON object.
	 */
	@Setter
	@Builder.Default
	private Function<REQUEST, JsonObject> argsProvider = requestFormatter -> new JsonObject();

	@Getter
	private final JsonObject methodArgs;

	/**
	 * Creates a new {@link ApiRequestBuilder} which will follow the builder pattern in order to construct the a new {@link ApiRequest}
	 *
	 * @param method the method we are wanting to call after we build
	 * @param <REQUEST> the request params wrapper instance for the method being called
	 * @param <RESPONSE> the response object for the method being called
	 * @param <GROUP> the API method being called
	 *
	 * @return the {@link ApiRequestBuilder} builder instance
	 */
	public static <REQUEST, RESPONSE extends AbstractApiResponse, GROUP extends AbstractApiMethod<REQUEST, RESPONSE>> ApiRequestBuilder<REQUEST, RESPONSE, GROUP> create(@Nonnull GROUP method) {
		return new ApiRequestBuilder<REQUEST, RESPONSE, GROUP>().method(method);
	}

	/**
	 * Sends the request to Pandora synchronously and returns the response immediately.<br><br>
	 *
	 * @return The {@link GenericResponse} for this request
	 */
	public GenericResponse<REQUEST, RESPONSE, GROUP> send() {
		// A one-element array lets the lambda store the result. The callback runs before
		// send(callback) returns, on both the success and the failure path, so out[0] is filled by
		// the time it is read.
		final GenericResponse<REQUEST, RESPONSE, GROUP>[] out = new GenericResponse[] { null };
		send(result -> out[0] = result);

		return out[0];
	}

	/**
	 * Sends the request to Pandora and passes the response to the callback parameter once the request is done.<br><br>
	 *
	 * @param callback the consumer to call back with the request once the request is done.
	 */
	public void send(Consumer<GenericResponse<REQUEST, RESPONSE, GROUP>> callback) {
		// The partner and auth parameters below are appended to this URL with "&".
		String url = getDefaultPartner().getValidEndpoint().getEndpoint() + method.getMethodUrlString();

		// The provider always receives the method's request formatter. The default provider
		// returns a new empty object, so no body is sent.
		JsonObject methodArgs = argsProvider.apply(method.getRequestFormatter());

		// Auth parameters and syncTime are added only once both a partner id and an auth token are
		// cached. Until then, requests go out bare.
		if(!isNullOrEmpty(partnerAuthToken) && !isNullOrEmpty(partnerId)) {
			try {
				url += "&partner_id=" + partnerId;
				// Only the token is URL-encoded. Encoding by charset name declares a checked
				// exception, which is why this block sits in a try.
				url += "&auth_token=" + URLEncoder.encode(partnerAuthToken, StandardCharsets.UTF_8.toString());
				if (!isNullOrEmpty(userId)) {
					url += "&user_id=" + userId;
					// The stored token is sent as userAuthToken. After a user login, this slot
					// holds the user token (see handleResponse).
					methodArgs.addProperty("userAuthToken", partnerAuthToken);
				}

				// Extrapolates the server clock from the last sync. For example, syncTime 1000,
				// synced at local 5000, now 5030 gives 1030.
				methodArgs.addProperty("syncTime", getSyncTime() + (Time.Unix() - getTimeSynced()));
			} catch (Exception e) {
				PandoraExceptionEvent.EVENT.invoker().onError(PandoraMC.PANDORA, new PandoraException(ErrorCode.ERROR_RPC, e));
			}
		}

		String data = "";
		// An empty argument object produces an empty body and is never encrypted.
		if(methodArgs.size() > 0) {
			data = !method.encryptArgs() ? methodArgs.toString() : getDefaultPartner().encrypt(methodArgs.toString());
		}

		try {
			GenericResponse<REQUEST, RESPONSE, GROUP> response = createResponse(method, PRequest.StringRequest(url, data));
			// The cached tokens and sync time are updated before the callback runs, so a follow-up
			// request made from the callback already uses them.
			handleResponse(response.rawJson);

			callback.accept(response);
		} catch(Exception e) {
			PandoraExceptionEvent.EVENT.invoker().onError(PandoraMC.PANDORA, new PandoraException(ErrorCode.ERROR_RPC, e));

			// On any failure, the callback still receives a response, built from a null result.
			callback.accept(createResponse(method, null));
		}
	}

	/**
	 * Drops the sync time, the token and the user id, but keeps the partner id and default
	 * partner. With no token, send stops adding auth parameters.
	 */
	public static void clearCache() {
		setSyncTime(0);
		setTimeSynced(0);
		setPartnerAuthToken(null);
		setUserId(null);
	}

	/**
	 * Updates the shared static state from a response. A null body or a missing "result" leaves
	 * everything unchanged.
	 */
	private static void handleResponse(JsonObject json) {
		if(json == null) return;

		JsonObject result = json.getAsJsonObject("result");
		if(result == null) return;

		if(result.has("syncTime")) {
			setSyncTime(getDefaultPartner().decryptSyncTime(result.get("syncTime").getAsString()));
			// Local time in seconds at the moment of sync. It is paired with syncTime to
			// extrapolate the server clock later.
			setTimeSynced(Calendar.getInstance().getTime().getTime() / 1000L);
		}

		if(result.has("partnerAuthToken")) setPartnerAuthToken(result.get("partnerAuthToken").getAsString());

		// The user token goes into the same slot as the partner token. Because this runs second,
		// it wins when a result carries both.
		if(result.has("userAuthToken")) setPartnerAuthToken(result.get("userAuthToken").getAsString());

		if(result.has("partnerId")) setPartnerId(result.get("partnerId").getAsString());

		if(result.has("userId")) setUserId(result.get("userId").getAsString());
	}

	ApiRequest(@Nonnull GROUP method, Function<REQUEST, JsonObject> argsProvider, JsonObject methodArgs) {
		// A null method is rejected here, so the builder's build() fails before any request is
		// attempted.
		if(method == null) throw new NullPointerException("method is marked non-null but is null");
		this.method = method;
		this.argsProvider = argsProvider;
		this.methodArgs = methodArgs;
	}

	public static class ApiRequestBuilder<REQUEST, RESPONSE extends AbstractApiResponse, GROUP extends AbstractApiMethod<REQUEST, RESPONSE>> {
		/**
		 * Any Exception from building or sending becomes a FAIL ErrorResponse, so this method
		 * never throws one.
		 */
		public GenericResponse<REQUEST, RESPONSE, GROUP> buildAndSend() {
			try {
				return build().send();
			} catch(Exception exception) {
				return new ErrorResponse<REQUEST, RESPONSE, GROUP>(ResponseStat.FAIL, method, null);
			}
		}

		/**
		 * Sets the function which will provide the method args in the form of the {@link #methodArgs} JSON object. The given function returns a specialized instance of the class {@link AbstractApiParamProvider} which contains an overridden {@link AbstractApiParamProvider#buildArgs()} which it uses to construct the args map automatically.
		 */
		public ApiRequestBuilder<REQUEST, RESPONSE, GROUP> setArgProvider(Function<REQUEST, AbstractApiParamProvider> argsCompiler) {
			// The lambda's argument is ignored. The builder's method field is read only when the
			// args are built during send, not when this setter is called.
			return this.argsProvider(requestFormatter -> argsCompiler.apply(method.getRequestFormatter()).buildArgs());
		}
	}
}
