/*
 * Declares Accessory API method constants as AbstractApiMethod subclasses. The private constructor
 * means only the constants declared here exist, each passing its request class, response class and
 * formatter to the superclass.
 */
package talsario.pandoramc.pandora.api.methods;

import talsario.pandoramc.pandora.api.methods.abstracts.AbstractApiMethod;
import talsario.pandoramc.pandora.api.methods.abstracts.AbstractApiResponse;

public final class Accessory<REQUEST, RESPONSE extends AbstractApiResponse> extends AbstractApiMethod<REQUEST, RESPONSE> {
	public static final Accessory<?, ?> ACCESSORY_CONNECT = new Accessory<>(null, null, null); //TODO - accessory_connect method

	private Accessory(Class<REQUEST> requestClass, Class<RESPONSE> responseClass, REQUEST requestFormatter) { super(requestClass, responseClass, requestFormatter); }
}
