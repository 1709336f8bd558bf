/*
 * Holds each partner's login and keys as an enum constant and builds the interface's hex Blowfish
 * codec from three helpers: pad before encrypting, crypt for the cipher call, and stripZeros after
 * decrypting. Only encrypt uses encryptKey; decrypt, encryptPassword and decryptSyncTime use
 * decryptKey, so a password stored by encryptPassword comes back through decrypt.
 */
package talsario.pandoramc.pandora.api.partners;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.HexFormat;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import talsario.pandoramc.pandora.api.endpoints.AbstractEndpoint;
import talsario.pandoramc.pandora.api.endpoints.Endpoint;

/**
 * The known partners. Both keys are used with Blowfish/ECB: the plain text is padded with zero
 * bytes to a multiple of 8, and trailing zero bytes are stripped after decrypting.
 */
public enum Partner implements AbstractPartner {
	ANDROID("android", "AC7IBG09A3DTSYM4R41UJWL07VLN8JI7", "android-generic", "6#26FRL$ZWD", "R=U!LH$O2B#", Endpoint.TUNER);

	private static final String CIPHER = "Blowfish/ECB/NoPadding";
	private static final HexFormat HEX = HexFormat.of();

	private final String username;
	private final String password;
	private final String deviceModel;
	private final String encryptKey;
	private final String decryptKey;
	private final AbstractEndpoint endpoint;

	Partner(String username, String password, String deviceModel, String encryptKey, String decryptKey, AbstractEndpoint endpoint) {
		this.username = username;
		this.password = password;
		this.deviceModel = deviceModel;
		this.encryptKey = encryptKey;
		this.decryptKey = decryptKey;
		this.endpoint = endpoint;
	}

	@Override
	public String getUsername() {
		return username;
	}

	@Override
	public String getPassword() {
		return password;
	}

	@Override
	public String getDeviceModel() {
		return deviceModel;
	}

	@Override
	public AbstractEndpoint getValidEndpoint() {
		return endpoint;
	}

	@Override
	public String encrypt(String data) {
		return HEX.formatHex(crypt(Cipher.ENCRYPT_MODE, encryptKey, pad(data.getBytes(StandardCharsets.UTF_8))));
	}

	@Override
	public String decrypt(String hex) {
		return new String(stripZeros(crypt(Cipher.DECRYPT_MODE, decryptKey, HEX.parseHex(hex))), StandardCharsets.UTF_8);
	}

	@Override
	public String encryptPassword(String password) {
		return HEX.formatHex(crypt(Cipher.ENCRYPT_MODE, decryptKey, pad(password.getBytes(StandardCharsets.UTF_8))));
	}

	@Override
	public long decryptSyncTime(String hex) {
		byte[] plain = stripZeros(crypt(Cipher.DECRYPT_MODE, decryptKey, HEX.parseHex(hex)));
		// The first 4 bytes are skipped, so 4 or fewer leave no digits to read; 4 bytes followed
		// by "1234" give 1234, and any non-digit makes parseLong throw.
		if (plain.length <= 4) throw new IllegalArgumentException("syncTime too short");
		return Long.parseLong(new String(plain, 4, plain.length - 4, StandardCharsets.US_ASCII).trim());
	}

	private static byte[] crypt(int mode, String key, byte[] data) {
		try {
			// Each call gets a new Cipher, so concurrent calls share no cipher state. With
			// NoPadding, input that is not a multiple of 8 bytes makes doFinal throw, and that is
			// wrapped below.
			Cipher cipher = Cipher.getInstance(CIPHER);
			cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "Blowfish"));
			return cipher.doFinal(data);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException("Blowfish " + (mode == Cipher.ENCRYPT_MODE ? "encryption" : "decryption") + " failed", e);
		}
	}

	private static byte[] pad(byte[] data) {
		// Rounds the length up to the next multiple of 8 and fills the gap with zero bytes: 13
		// bytes become 16, 16 stay 16, and 0 stay 0.
		return Arrays.copyOf(data, (data.length + 7) / 8 * 8);
	}

	private static byte[] stripZeros(byte[] data) {
		int end = data.length;
		while (end > 0 && data[end - 1] == 0) end--;
		return Arrays.copyOf(data, end);
	}
}
