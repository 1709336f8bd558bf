// Stand-in for the music service's JSON API (a small working replacement): the self-signed TLS key, made with the JDK's keytool.
package musicservice;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The key store lives in the temporary folder and is made once, by the first start that finds
 * none; later starts (and other processes) reuse it.
 */
final class Tls {
	private static final char[] PASSWORD = "musicservice".toCharArray();
	private static SSLContext context;

	private Tls() {
	}

	static synchronized SSLContext context() throws IOException {
		if (context != null) return context;
		Path keyStore = Path.of(System.getProperty("java.io.tmpdir"), "musicservice", "keystore.p12");
		try {
			if (!Files.exists(keyStore)) makeKeyStore(keyStore);
			KeyStore store = KeyStore.getInstance("PKCS12");
			try (InputStream in = Files.newInputStream(keyStore)) {
				store.load(in, PASSWORD);
			}
			KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			keyManagers.init(store, PASSWORD);
			SSLContext tls = SSLContext.getInstance("TLS");
			tls.init(keyManagers.getKeyManagers(), null, null);
			return context = tls;
		} catch (GeneralSecurityException ex) {
			throw new IOException("unusable key store " + keyStore, ex);
		}
	}

	/** keytool writes a fresh file that is then moved into place, so a half-written store is never read. */
	private static void makeKeyStore(Path keyStore) throws IOException {
		Files.createDirectories(keyStore.getParent());
		Path folder = Files.createTempDirectory(keyStore.getParent(), "keytool");
		Path made = folder.resolve("keystore.p12");
		String keytool = Path.of(System.getProperty("java.home"), "bin", "keytool").toString();
		Process process = new ProcessBuilder(keytool, "-genkeypair", "-keyalg", "RSA", "-keysize", "2048",
				"-alias", "musicservice", "-dname", "CN=tuner.pandora.com", "-ext", "SAN=dns:tuner.pandora.com",
				"-validity", "3650", "-keystore", made.toString(), "-storetype", "PKCS12",
				"-storepass", new String(PASSWORD), "-keypass", new String(PASSWORD), "-noprompt")
				.redirectErrorStream(true).start();
		String output = new String(process.getInputStream().readAllBytes());
		try {
			if (process.waitFor() != 0) throw new IOException("keytool failed: " + output);
		} catch (InterruptedException ex) {
			Thread.currentThread().interrupt();
			throw new IOException("interrupted while keytool ran", ex);
		}
		Files.move(made, keyStore, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
		Files.delete(folder);
	}
}
