package talsario.pandoramc.pandora.api.partners;

import talsario.pandoramc.pandora.api.endpoints.AbstractEndpoint;

/**
 * A client identity known to the service: its partner login and the two Blowfish keys. Encrypted
 * text is lower-case hex.
 */
public interface AbstractPartner {
	String getUsername();

	String getPassword();

	String getDeviceModel();

	/**
	 * @return the endpoint this partner's requests go to
	 */
	AbstractEndpoint getValidEndpoint();

	/**
	 * Encrypts a request body with the partner's encrypt key (client to server).
	 */
	String encrypt(String data);

	/**
	 * Decrypts hex text with the partner's decrypt key (server to client); the inverse of
	 * {@link #encryptPassword(String)}.
	 */
	String decrypt(String hex);

	/**
	 * Encrypts a password for storing in the config with the decrypt key, so {@link #decrypt(String)}
	 * gives it back.
	 */
	String encryptPassword(String password);

	/**
	 * Decrypts the server's syncTime: the first 4 decrypted bytes are dropped and the rest is read
	 * as a decimal number of seconds.
	 */
	long decryptSyncTime(String hex);
}
