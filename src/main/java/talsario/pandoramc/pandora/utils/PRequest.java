package talsario.pandoramc.pandora.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Posts request bodies to the service. https URLs open an HttpsURLConnection, so the default SSL
 * settings (such as PandoraMC's dev SSL bypass) apply.
 */
public final class PRequest {
    private static final int CONNECT_TIMEOUT_MS = 15000;
    private static final int READ_TIMEOUT_MS = 30000;

    private static Proxy proxy = Proxy.NO_PROXY;

    private PRequest() {}

    /**
     * Sends every later request through this HTTP proxy (https goes through a CONNECT tunnel).
     */
    public static void setProxy(String address, int port) {
        proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(address, port));
    }

    /**
     * Posts the data as UTF-8 text and returns the answer's body, whatever its HTTP status.
     */
    public static String StringRequest(String url, String data) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection(proxy);
        byte[] body = data.getBytes(StandardCharsets.UTF_8);
        connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
        connection.setReadTimeout(READ_TIMEOUT_MS);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
        connection.setDoOutput(true);
        connection.setFixedLengthStreamingMode(body.length);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body);
        }

        // Reading each body to its end lets the connection be kept alive for the next request.
        InputStream in = connection.getResponseCode() >= 400 ? connection.getErrorStream() : connection.getInputStream();
        if (in == null) return null;
        try (in) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
