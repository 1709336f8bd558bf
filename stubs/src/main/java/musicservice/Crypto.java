// Stand-in for the music service's JSON API (a small working replacement): the Blowfish/ECB hex coding of request bodies and syncTime.
package musicservice;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Blowfish, ECB, no padding mode; the plain text is padded with zero bytes to a multiple of 8 and
 * the cipher text is written as lowercase hex.
 */
final class Crypto {
	/** The android partner's key for bodies the client sends. */
	static final String ENCRYPT_KEY = "6#26FRL$ZWD";
	/** The android partner's key for the syncTime the service sends. */
	static final String DECRYPT_KEY = "R=U!LH$O2B#";

	private static final SecureRandom RANDOM = new SecureRandom();

	private Crypto() {
	}

	static String encrypt(String key, byte[] plain) throws GeneralSecurityException {
		byte[] padded = Arrays.copyOf(plain, (plain.length + 7) / 8 * 8);
		byte[] out = cipher(key, Cipher.ENCRYPT_MODE).doFinal(padded);
		StringBuilder hex = new StringBuilder(out.length * 2);
		for (byte b : out) {
			hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
		}
		return hex.toString();
	}

	/**
	 * Throws IllegalArgumentException or GeneralSecurityException for text that is not the hex of
	 * whole Blowfish blocks.
	 */
	static String decrypt(String key, String hex) throws GeneralSecurityException {
		hex = hex.trim();
		if (hex.length() % 16 != 0) throw new IllegalArgumentException("not whole blocks");
		byte[] data = new byte[hex.length() / 2];
		for (int i = 0; i < data.length; i++) {
			int hi = Character.digit(hex.charAt(2 * i), 16);
			int lo = Character.digit(hex.charAt(2 * i + 1), 16);
			if (hi < 0 || lo < 0) throw new IllegalArgumentException("not hex");
			data[i] = (byte) (hi << 4 | lo);
		}
		byte[] plain = cipher(key, Cipher.DECRYPT_MODE).doFinal(data);
		int end = plain.length;
		while (end > 0 && plain[end - 1] == 0) end--;
		return new String(plain, 0, end, StandardCharsets.UTF_8);
	}

	/** 4 random bytes, then the unix time in seconds as ASCII digits, encrypted with the DECRYPT key. */
	static String syncTime(long unixSeconds) throws GeneralSecurityException {
		byte[] time = Long.toString(unixSeconds).getBytes(StandardCharsets.US_ASCII);
		byte[] plain = new byte[4 + time.length];
		RANDOM.nextBytes(plain);
		System.arraycopy(time, 0, plain, 4, time.length);
		return encrypt(DECRYPT_KEY, plain);
	}

	private static Cipher cipher(String key, int mode) throws GeneralSecurityException {
		Cipher cipher = Cipher.getInstance("Blowfish/ECB/NoPadding");
		cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "Blowfish"));
		return cipher;
	}
}
