package talsario.pandoramc.pandora.api.methods.abstracts;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * The base of every OptionalParams class. The request args are built from the subclass's fields.
 */
public abstract class AbstractApiParamProvider {
	private static final Gson GSON = new Gson();

	/**
	 * Every non-null, non-static, non-transient field of the subclass becomes a property named
	 * after the field; arrays become JSON arrays.
	 */
	public JsonObject buildArgs() {
		return GSON.toJsonTree(this).getAsJsonObject();
	}
}
