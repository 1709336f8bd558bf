package talsario.pandoramc.pandora.api.responses;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.function.Consumer;

import javax.annotation.Nullable;

import lombok.Getter;
import talsario.pandoramc.pandora.api.methods.abstracts.AbstractApiMethod;
import talsario.pandoramc.pandora.api.methods.abstracts.AbstractApiResponse;
import talsario.pandoramc.pandora.api.responses.abstracts.GenericResponse;
import talsario.pandoramc.pandora.api.responses.enums.ResponseStat;
import talsario.pandoramc.pandora.exceptions.ErrorCode;

/**
 * An answer with "stat":"fail", or no readable answer at all (rawJson null). The answer's "code"
 * is mapped to an {@link ErrorCode}; a missing or unknown code gives UNKNOWN_ERROR.
 */
public class ErrorResponse<REQUEST, RESPONSE extends AbstractApiResponse, GROUP extends AbstractApiMethod<REQUEST, RESPONSE>> extends GenericResponse<REQUEST, RESPONSE, GROUP> {
	@Getter
	private final ErrorCode errorCode;

	/**
	 * The server's "message", or null when the answer carried none.
	 */
	@Getter
	@Nullable
	private final String serverMessage;

	public ErrorResponse(ResponseStat stat, GROUP method, @Nullable JsonObject rawJson) {
		super(stat, method, rawJson);

		ErrorCode code = ErrorCode.UNKNOWN_ERROR;
		String message = null;
		if (rawJson != null) {
			JsonElement codeElement = rawJson.get("code");
			if (codeElement != null && codeElement.isJsonPrimitive() && codeElement.getAsJsonPrimitive().isNumber()) {
				code = ErrorCode.fromCode(codeElement.getAsInt());
			}
			JsonElement messageElement = rawJson.get("message");
			if (messageElement != null && messageElement.isJsonPrimitive()) {
				message = messageElement.getAsString();
			}
		}
		this.errorCode = code;
		this.serverMessage = message;
	}

	@Override
	public GenericResponse<REQUEST, RESPONSE, GROUP> ifOk(Consumer<OkResponse<REQUEST, RESPONSE, GROUP>> consumer) {
		return this;
	}

	@Override
	public GenericResponse<REQUEST, RESPONSE, GROUP> ifError(Consumer<ErrorResponse<REQUEST, RESPONSE, GROUP>> consumer) {
		consumer.accept(this);
		return this;
	}
}
