/*
 * Names four device API calls as constants of one generic method type, each created through the
 * private constructor, which only forwards the request class, response class and request formatter
 * to the superclass.
 */
package talsario.pandoramc.pandora.api.methods;

import talsario.pandoramc.pandora.api.methods.abstracts.AbstractApiMethod;
import talsario.pandoramc.pandora.api.methods.abstracts.AbstractApiResponse;

public final class Device<REQUEST, RESPONSE extends AbstractApiResponse> extends AbstractApiMethod<REQUEST, RESPONSE> {

	public static final Device<?, ?> ASSOCIATE_DEVICE_FOR_CASTING = new Device<>(null, null, null);
	public static final Device<?, ?> CREATE_DEVICE = new Device<>(null, null, null);
	public static final Device<?, ?> DISASSOCIATE_CASTING_DEVICE = new Device<>(null, null, null);
	public static final Device<?, ?> DISASSOCIATE_DEVICE = new Device<>(null, null, null);

	private Device(Class<REQUEST> requestClass, Class<RESPONSE> responseClass, REQUEST requestFormatter) {
		super(requestClass, responseClass, requestFormatter);
	}
}
