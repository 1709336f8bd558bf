/*
 * Lists known Pandora JSON service hosts and turns each into a base URL, with the scheme chosen by
 * the ssl flag.
 */
package talsario.pandoramc.pandora.api.endpoints;

/**
 * All the known Pandora API Endpoints
 */
public enum Endpoint implements AbstractEndpoint {
	TUNER("tuner.pandora.com/services/json/"),
	INTERNAL_TUNER("internal-tuner.pandora.com/services/json/"),
	IOS_TUNER("ios-tuner.pandora.com:443/services/json/");

	private final String endpoint;

	Endpoint(String endpoint) {
		this.endpoint = endpoint;
	}

	@Override
	public String getEndpoint(boolean ssl) {
		// A false flag only drops the s, so the scheme becomes plain http and the host part is
		// unchanged.
		return String.format("http%s://%s", ssl ? "s" : "", endpoint);
	}
}
