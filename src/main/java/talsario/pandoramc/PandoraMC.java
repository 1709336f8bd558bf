/*
 * Client-side Fabric entry point that loads the config, applies the optional proxy, sends a
 * licensing check, then starts the event handler, registers the key binding and starts interop.
 * Its static fields are shared across the mod: the logger, the single Pandora instance, the config
 * handler and the mod id. MOD_ID is found at class load by scanning the loaded mods' entrypoints
 * for this class's name, and OPEN_MAIN's translation keys are built from it.
 */
package talsario.pandoramc;

import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import talsario.pandoramc.config.ConfigFileHandler;
import talsario.pandoramc.pandora.EventHandler;
import talsario.pandoramc.pandora.Pandora;
import talsario.pandoramc.pandora.PandoraConfig;
import talsario.pandoramc.pandora.api.ApiRequest;
import talsario.pandoramc.pandora.api.methods.Test;
import talsario.pandoramc.pandora.utils.PRequest;
import talsario.pandoramc.vlc.InteropObjects;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.fabricmc.loader.metadata.EntrypointMetadata;
import net.fabricmc.loader.metadata.LoaderModMetadata;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Environment(EnvType.CLIENT)
public class PandoraMC implements ClientModInitializer {

	public static final Logger LOGGER = LogManager.getLogger();
	public static final Pandora PANDORA = new Pandora();
	public static ConfigFileHandler CONFIG_HANDLER;
	/**
	 * Static fields initialize in textual order, so this must stay above OPEN_MAIN; placed below,
	 * OPEN_MAIN would read a null MOD_ID when building its keys.
	 */
	public static String MOD_ID = findModID(PandoraMC.class);
	public static final class_304 OPEN_MAIN = new class_304("key." + MOD_ID + ".open_main", class_3675.class_307.field_1668, 297, "category." + MOD_ID);

	@Override
	public void onInitializeClient() {
		// Constructed before any PandoraConfig field is read below.
		CONFIG_HANDLER = new ConfigFileHandler(PandoraConfig.class, MOD_ID);

		// Applied before the licensing request below is built and sent.
		if(PandoraConfig.proxyEnabled) PRequest.setProxy(PandoraConfig.proxyAddress, PandoraConfig.proxyPort);

		// only in the dev environment, for testing
		if (PandoraConfig.bypassInsecureSSLInDev && FabricLoader.getInstance().isDevelopmentEnvironment()) {
			try {
				TrustManager[] trustAllCerts = {
					new X509TrustManager() {
						public X509Certificate[] getAcceptedIssuers() { return null; }
						public void checkClientTrusted(X509Certificate[] certs, String authType) {}
						public void checkServerTrusted(X509Certificate[] certs, String authType) {}
					}
				};

				SSLContext sc = SSLContext.getInstance("SSL");
				sc.init(null, trustAllCerts, new java.security.SecureRandom());
				HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());

				HostnameVerifier allHostsValid = (hostname, session) -> true;
				HttpsURLConnection.setDefaultHostnameVerifier(allHostsValid);
			} catch (Exception ignored) {}
		}

		// On success the parsed CheckLicensing response's allowed flag is stored in
		// Pandora.canUsePandora; on error only the code and server message are logged, and
		// canUsePandora is not touched.
		ApiRequest.create(Test.CHECK_LICENSING).buildAndSend()
					.ifOk(ok -> Pandora.canUsePandora.set(((Test.CheckLicensing.Response) ok.parseResponse()).getIsAllowed()))
					.ifError(error -> LOGGER.error(error.getErrorCode() + ": " + error.getServerMessage()));

		EventHandler.init();

		KeyBindingHelper.registerKeyBinding(OPEN_MAIN);

		//init interop
		InteropObjects.init();
	}

	/**
	 * Walks every loaded mod and every entrypoint under every key, returning the id of the first
	 * mod whose entrypoint value equals the class's fully qualified name, e.g. an entrypoint
	 * listing talsario.pandoramc.PandoraMC yields that mod's id; returns an empty string when no
	 * mod lists the class.
	 */
	private static <T extends ClientModInitializer> String findModID(Class<T> entryPointClass) {
		for(ModContainer mod : FabricLoader.getInstance().getAllMods()) {
			// Only the loader's own container class exposes getInfo and the entrypoint metadata,
			// so mods backed by other container types are skipped.
			if (!(mod instanceof net.fabricmc.loader.ModContainer)) continue;
			LoaderModMetadata modMetadata = ((net.fabricmc.loader.ModContainer) mod).getInfo();
			for (String entryPoint : modMetadata.getEntrypointKeys()) {
				for (EntrypointMetadata entrypointMetadata : modMetadata.getEntrypoints(entryPoint)) {
					if (!entrypointMetadata.getValue().equals(entryPointClass.getName())) continue;
					return modMetadata.getId();
				}
			}
		}

		return "";
	}

}
