package talsario.pandoramc.pandora.api.endpoints;

public interface AbstractEndpoint {
	/**
	 * @return the endpoint url string
	 */
	default String getEndpoint() {
		// Uses SSL unless a caller asks otherwise.
		return getEndpoint(true);
	}

	/**
	 * @param ssl whether we should use ssl
	 *
	 * @return the endpoint url string
	 */
	String getEndpoint(boolean ssl);
}
