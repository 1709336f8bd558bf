package talsario.pandoramc.pandora.api.responses.abstracts;

import com.google.gson.JsonObject;

import java.util.function.Consumer;

import javax.annotation.Nullable;

import lombok.Getter;
import talsario.pandoramc.pandora.api.methods.abstracts.AbstractApiMethod;
import talsario.pandoramc.pandora.api.methods.abstracts.AbstractApiResponse;
import talsario.pandoramc.pandora.api.responses.ErrorResponse;
import talsario.pandoramc.pandora.api.responses.OkResponse;
import talsario.pandoramc.pandora.api.responses.enums.ResponseStat;

/**
 * An answer to one request: either an {@link OkResponse} or an {@link ErrorResponse}. The
 * ifOk/ifError calls run their consumer only for their own kind and return this, so they chain.
 *
 * @param <REQUEST> the request interface of the method
 * @param <RESPONSE> the response class of the method
 * @param <GROUP> the API method that was called
 */
public abstract class GenericResponse<REQUEST, RESPONSE extends AbstractApiResponse, GROUP extends AbstractApiMethod<REQUEST, RESPONSE>> {
	@Getter
	private final ResponseStat stat;

	@Getter
	private final GROUP method;

	/**
	 * The whole answer as read, or null when there was no readable answer.
	 */
	@Nullable
	public final JsonObject rawJson;

	protected GenericResponse(ResponseStat stat, GROUP method, @Nullable JsonObject rawJson) {
		this.stat = stat;
		this.method = method;
		this.rawJson = rawJson;
	}

	public abstract GenericResponse<REQUEST, RESPONSE, GROUP> ifOk(Consumer<OkResponse<REQUEST, RESPONSE, GROUP>> consumer);

	public abstract GenericResponse<REQUEST, RESPONSE, GROUP> ifError(Consumer<ErrorResponse<REQUEST, RESPONSE, GROUP>> consumer);
}
