package talsario.pandoramc.pandora.api.responses;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.lang.reflect.Modifier;
import java.util.function.Consumer;

import talsario.pandoramc.pandora.api.methods.abstracts.AbstractApiMethod;
import talsario.pandoramc.pandora.api.methods.abstracts.AbstractApiResponse;
import talsario.pandoramc.pandora.api.responses.abstracts.GenericResponse;
import talsario.pandoramc.pandora.api.responses.enums.ResponseStat;

/**
 * An answer with "stat":"ok".
 */
public class OkResponse<REQUEST, RESPONSE extends AbstractApiResponse, GROUP extends AbstractApiMethod<REQUEST, RESPONSE>> extends GenericResponse<REQUEST, RESPONSE, GROUP> {
	/**
	 * Fills fields by name. Static, transient and final fields belong to the response object
	 * itself (such as Sod_v3.Search.Response's own Gson), so they are never read from the answer.
	 */
	private static final Gson GSON = new GsonBuilder().excludeFieldsWithModifiers(Modifier.STATIC, Modifier.TRANSIENT, Modifier.FINAL).create();

	public OkResponse(GROUP method, JsonObject rawJson) {
		super(ResponseStat.OK, method, rawJson);
	}

	/**
	 * Parses "result" into the method's response class. Each call parses again and returns a new
	 * object; a missing result gives null.
	 */
	public RESPONSE parseResponse() {
		return GSON.fromJson(rawJson.get("result"), getMethod().getResponseClass());
	}

	@Override
	public GenericResponse<REQUEST, RESPONSE, GROUP> ifOk(Consumer<OkResponse<REQUEST, RESPONSE, GROUP>> consumer) {
		consumer.accept(this);
		return this;
	}

	@Override
	public GenericResponse<REQUEST, RESPONSE, GROUP> ifError(Consumer<ErrorResponse<REQUEST, RESPONSE, GROUP>> consumer) {
		return this;
	}
}
