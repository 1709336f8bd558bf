package talsario.pandoramc.pandora.api.responses;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import javax.annotation.Nullable;

import talsario.pandoramc.pandora.api.methods.abstracts.AbstractApiMethod;
import talsario.pandoramc.pandora.api.methods.abstracts.AbstractApiResponse;
import talsario.pandoramc.pandora.api.responses.abstracts.GenericResponse;
import talsario.pandoramc.pandora.api.responses.enums.ResponseStat;

public final class ResponseHelper {
	private ResponseHelper() {}

	/**
	 * Reads an answer body. "stat":"ok" gives an {@link OkResponse}; anything else, a null body or
	 * a body that is not a JSON object gives an {@link ErrorResponse} (with rawJson null when
	 * nothing could be read).
	 */
	public static <REQUEST, RESPONSE extends AbstractApiResponse, GROUP extends AbstractApiMethod<REQUEST, RESPONSE>> GenericResponse<REQUEST, RESPONSE, GROUP> createResponse(GROUP method, @Nullable String body) {
		JsonObject json = null;
		if (body != null) {
			try {
				JsonElement element = JsonParser.parseString(body);
				if (element.isJsonObject()) json = element.getAsJsonObject();
			} catch (RuntimeException ignored) {
				// Not JSON: treated like no answer.
			}
		}
		if (json == null) return new ErrorResponse<>(ResponseStat.FAIL, method, null);

		JsonElement stat = json.get("stat");
		if (stat != null && stat.isJsonPrimitive() && "ok".equals(stat.getAsString())) {
			return new OkResponse<>(method, json);
		}
		return new ErrorResponse<>(ResponseStat.FAIL, method, json);
	}
}
