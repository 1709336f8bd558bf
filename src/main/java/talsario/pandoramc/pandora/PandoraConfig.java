/*
 * Holds the Pandora settings as static fields tagged with @Config, grouped into proxy, ssl,
 * credentials and general categories, along with a helper that turns the stored encrypted password
 * back into plain text. Pandora.login and createUser write email and encryptedPassword when
 * saveLogin is true.
 */
package talsario.pandoramc.pandora;

import talsario.pandoramc.PandoraMC;
import talsario.pandoramc.config.Config;
import talsario.pandoramc.pandora.api.ApiRequest;
import talsario.pandoramc.pandora.events.PandoraExceptionEvent;
import talsario.pandoramc.pandora.exceptions.ErrorCode;
import talsario.pandoramc.pandora.exceptions.PandoraException;
import talsario.pandoramc.pandora.utils.Extensions;

public class PandoraConfig {
    /**
     * Returns an empty string both when nothing is stored and when decryption throws, so callers
     * cannot tell the two cases apart by the result. The failure case also fires an
     * INVALID_PASSWORD event against PandoraMC.PANDORA. The default partner used here to decrypt
     * is the one Pandora uses to encrypt.
     */
    public static String getDecryptedPassword() {
        try {
            if (Extensions.isNullOrEmpty(PandoraConfig.encryptedPassword)) {
                return "";
            }
            return ApiRequest.getDefaultPartner().decrypt(PandoraConfig.encryptedPassword);
        } catch (Exception exception) {
            PandoraExceptionEvent.EVENT.invoker().onError(PandoraMC.PANDORA, new PandoraException(ErrorCode.INVALID_PASSWORD, new Exception("Config password invalid")));
            return "";
        }
    }

    @Config(category = "proxy", comment = "When true, the proxy specified will be used for the connection to Pandora.")
    public static boolean proxyEnabled = false;

    @Config(category = "proxy", comment = "When using a proxy, type the address here")
    public static String proxyAddress = "";

    @Config(category = "proxy", comment = "When using a proxy, type the port here")
    public static int proxyPort = -1;

    @Config(category = "ssl", comment = "Bypass ssl verification in the dev environment.  DO NOT USE UNLESS YOU KNOW WHAT YOU ARE DOING!  THIS IS LIKELY NOT WHAT YOU WANT!")
    public static boolean bypassInsecureSSLInDev = false;

    @Config(category = "credentials", comment = "Whether or not to save login info")
    public static boolean saveLogin = true;

    @Config(category = "credentials", comment = "If saving is enabled, specifies the email to log in with in plain text")
    public static String email = "";

    @Config(category = "credentials", comment = "If saving is enabled, specifies the encrypted password (you can try to set this manually, but you need to know what you are doing)")
    public static String encryptedPassword = "";

    @Config(category = "general", comment = "Whenever the current time of the song is printed, display the remaining time counting down vs elapsed time counting up.")
    public static boolean showTimeRemaining = false;
}
