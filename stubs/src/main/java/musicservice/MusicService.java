// Stand-in for the music service's JSON API (a small working replacement): the server on 127.0.0.1 that answers CONNECT with TLS, the JSON methods, the audio and the art.
package musicservice;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * One port for everything: {@code CONNECT host:443} is answered with 200 and TLS with a
 * self-signed key, and inside it (or without TLS) {@code POST /services/json/?method=...},
 * {@code GET /audio/<id>.wav} and {@code GET /art/<id>.png} over keep-alive HTTP/1.1.
 * One thread per connection.
 */
public final class MusicService {
	private static final Pattern AUDIO = Pattern.compile("^/audio/([A-Z]+-\\d+)\\.wav$");
	private static final Pattern ART = Pattern.compile("^/art/([A-Z]+-\\d+)\\.png$");
	private static final Pattern RANGE = Pattern.compile("^bytes=(\\d*)-(\\d*)$");
	/** An idle keep-alive connection is closed after this many milliseconds. */
	private static final int IDLE_TIMEOUT = 120_000;

	private static volatile boolean verbose;

	private final ServerSocket serverSocket;
	private final SSLContext tls;
	private final Catalogue catalogue;
	private final Api api;
	private final Set<Socket> connections = ConcurrentHashMap.newKeySet();
	private final Map<String, byte[]> media = new ConcurrentHashMap<>();

	private MusicService(ServerSocket serverSocket) throws IOException {
		this.serverSocket = serverSocket;
		this.tls = Tls.context();
		this.catalogue = Catalogue.load();
		this.api = new Api(catalogue, "http://127.0.0.1:" + serverSocket.getLocalPort());
	}

	/**
	 * Listens on 127.0.0.1 at the port (0 for any free one) and serves from a background thread
	 * until {@link #stop()}.
	 */
	public static MusicService start(int port) throws IOException {
		ServerSocket serverSocket = new ServerSocket();
		serverSocket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
		MusicService service;
		try {
			service = new MusicService(serverSocket);
		} catch (IOException | RuntimeException ex) {
			serverSocket.close();
			throw ex;
		}
		Thread acceptor = new Thread(service::acceptLoop, "music service");
		acceptor.setDaemon(true);
		acceptor.start();
		return service;
	}

	public int getPort() {
		return serverSocket.getLocalPort();
	}

	/** Closes the port and every open connection. */
	public void stop() {
		try {
			serverSocket.close();
		} catch (IOException ignored) {
		}
		for (Socket socket : connections) {
			try {
				socket.close();
			} catch (IOException ignored) {
			}
		}
	}

	/** Every user token issued so far, and the partner tokens if asked, stops working: later calls with them fail with 1001. */
	public void expireTokens(boolean partnerTokens) {
		api.expireTokens(partnerTokens);
	}

	/** {@code args[0]} the port (0 = any free one), optional {@code args[1]} a file to write the bound port to. */
	public static void main(String[] args) throws Exception {
		verbose = true;
		MusicService service = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		if (args.length > 1) {
			Path file = Path.of(args[1]).toAbsolutePath();
			if (file.getParent() != null) Files.createDirectories(file.getParent());
			Path temp = Files.createTempFile(file.getParent(), "port", ".tmp");
			Files.writeString(temp, Integer.toString(service.getPort()));
			Files.move(temp, file, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
		}
		System.out.println("music service listening on 127.0.0.1:" + service.getPort());
		Thread.currentThread().join();
	}

	private void acceptLoop() {
		while (!serverSocket.isClosed()) {
			try {
				Socket socket = serverSocket.accept();
				Thread thread = new Thread(() -> serve(socket), "music service connection");
				thread.setDaemon(true);
				thread.start();
			} catch (IOException ex) {
				if (!serverSocket.isClosed()) log("accept failed: " + ex);
			}
		}
	}

	private void serve(Socket socket) {
		connections.add(socket);
		try (socket) {
			socket.setSoTimeout(IDLE_TIMEOUT);
			InputStream in = new BufferedInputStream(socket.getInputStream());
			OutputStream out = socket.getOutputStream();
			Request first = Request.read(in);
			if (first == null) return;
			if (first.method.equals("CONNECT")) {
				// Any host named in CONNECT is answered here, with a self-signed key. Unlike the
				// real service's certificate, that key fails a client's usual certificate checks,
				// so a client must be set to accept it.
				out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
				out.flush();
				// Whatever the buffer already holds belongs to the TLS handshake.
				byte[] consumed = in.readNBytes(in.available());
				SSLSocket tlsSocket = (SSLSocket) tls.getSocketFactory().createSocket(socket, new ByteArrayInputStream(consumed), true);
				connections.add(tlsSocket);
				try (tlsSocket) {
					serveHttp(null, new BufferedInputStream(tlsSocket.getInputStream()), tlsSocket.getOutputStream());
				} finally {
					connections.remove(tlsSocket);
				}
			} else {
				serveHttp(first, in, out);
			}
		} catch (SocketException ignored) {
			// closed by the other side or by stop()
		} catch (IOException ex) {
			log("connection ended: " + ex);
		} finally {
			connections.remove(socket);
		}
	}

	private void serveHttp(Request request, InputStream in, OutputStream out) throws IOException {
		if (request == null) request = Request.read(in);
		while (request != null) {
			if ("100-continue".equalsIgnoreCase(request.headers.get("expect"))) {
				out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
				out.flush();
			}
			request.readBody(in);
			boolean keepAlive = request.keepAlive();
			respond(request, out, keepAlive);
			if (!keepAlive) return;
			request = Request.read(in);
		}
	}

	private void respond(Request request, OutputStream out, boolean keepAlive) throws IOException {
		String path = request.path;
		Map<String, String> query = request.query();
		if (path.equals("/services/json/") || path.equals("/services/json")) {
			if (!request.method.equals("POST") && !request.method.equals("GET")) {
				send(out, request, 405, "text/plain", "method not allowed\n".getBytes(StandardCharsets.UTF_8), null, keepAlive);
				return;
			}
			String method = query.get("method");
			var answer = api.call(method, query, new String(request.body, StandardCharsets.UTF_8));
			log(method + " -> " + (answer.has("code") ? "fail " + answer.get("code") : "ok"));
			send(out, request, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8), null, keepAlive);
			return;
		}
		Matcher audio = AUDIO.matcher(path);
		Matcher art = ART.matcher(path);
		byte[] content = null;
		String type = null;
		// Only ids whose type is uppercase letters match, and each id is looked up in the
		// catalogue file. Any other path gives 404 here, whatever the real service would send.
		if (audio.matches() && catalogue.track(audio.group(1).replace('-', ':')) != null) {
			Catalogue.Track track = catalogue.track(audio.group(1).replace('-', ':'));
			content = media.computeIfAbsent(path, key -> Media.wav(track, catalogue.trackIndex(track)));
			type = "audio/wav";
		} else if (art.matches() && catalogue.get(art.group(1).replace('-', ':')) != null) {
			Catalogue.Item item = catalogue.get(art.group(1).replace('-', ':'));
			content = media.computeIfAbsent(path, key -> Media.png(item.color));
			type = "image/png";
		}
		if (content == null) {
			send(out, request, 404, "text/plain", "not found\n".getBytes(StandardCharsets.UTF_8), null, keepAlive);
		} else if (!request.method.equals("GET") && !request.method.equals("HEAD")) {
			send(out, request, 405, "text/plain", "method not allowed\n".getBytes(StandardCharsets.UTF_8), null, keepAlive);
		} else {
			sendMedia(out, request, type, content, keepAlive);
		}
	}

	/** Whole content, or the one byte range asked for (206). */
	private static void sendMedia(OutputStream out, Request request, String type, byte[] content, boolean keepAlive) throws IOException {
		String range = request.headers.get("range");
		Matcher matcher = range == null ? null : RANGE.matcher(range.trim());
		if (matcher == null || !matcher.matches() || (matcher.group(1).isEmpty() && matcher.group(2).isEmpty())) {
			send(out, request, 200, type, content, null, keepAlive);
			return;
		}
		int length = content.length;
		long first;
		long last;
		if (matcher.group(1).isEmpty()) {
			first = Math.max(0, length - Long.parseLong(matcher.group(2)));
			last = length - 1;
		} else {
			first = Long.parseLong(matcher.group(1));
			last = matcher.group(2).isEmpty() ? length - 1 : Math.min(length - 1, Long.parseLong(matcher.group(2)));
		}
		if (first >= length || first > last) {
			send(out, request, 416, "text/plain", new byte[0], "bytes */" + length, keepAlive);
			return;
		}
		byte[] part = java.util.Arrays.copyOfRange(content, (int) first, (int) last + 1);
		send(out, request, 206, type, part, "bytes " + first + "-" + last + "/" + length, keepAlive);
	}

	private static void send(OutputStream out, Request request, int status, String type, byte[] content, String contentRange, boolean keepAlive) throws IOException {
		StringBuilder head = new StringBuilder();
		head.append("HTTP/1.1 ").append(status).append(' ').append(reason(status)).append("\r\n");
		head.append("Content-Type: ").append(type).append("\r\n");
		head.append("Content-Length: ").append(content.length).append("\r\n");
		if (type.startsWith("audio/")) head.append("Accept-Ranges: bytes\r\n");
		if (contentRange != null) head.append("Content-Range: ").append(contentRange).append("\r\n");
		head.append("Connection: ").append(keepAlive ? "keep-alive" : "close").append("\r\n\r\n");
		out.write(head.toString().getBytes(StandardCharsets.US_ASCII));
		if (!request.method.equals("HEAD")) out.write(content);
		out.flush();
	}

	private static String reason(int status) {
		return switch (status) {
			case 200 -> "OK";
			case 206 -> "Partial Content";
			case 404 -> "Not Found";
			case 405 -> "Method Not Allowed";
			case 416 -> "Range Not Satisfiable";
			default -> "Status";
		};
	}

	private static void log(String line) {
		if (verbose) System.out.println("music service: " + line);
	}

	/** One HTTP/1.x request: the request line, the headers (names in lower case) and the body. */
	private static final class Request {
		String method;
		String target;
		String path;
		String version;
		final Map<String, String> headers = new HashMap<>();
		byte[] body = new byte[0];

		/** Null at the end of the stream before a request starts. */
		static Request read(InputStream in) throws IOException {
			String line;
			do {
				line = readLine(in);
				if (line == null) return null;
			} while (line.isEmpty());
			String[] parts = line.split(" ");
			if (parts.length != 3) throw new IOException("bad request line: " + line);
			Request request = new Request();
			request.method = parts[0].toUpperCase(Locale.ROOT);
			request.target = parts[1];
			request.version = parts[2];
			// A request sent to a proxy names the whole URL.
			String target = request.target.replaceFirst("^https?://[^/]*", "");
			int question = target.indexOf('?');
			request.path = question < 0 ? target : target.substring(0, question);
			while (!(line = requireLine(in)).isEmpty()) {
				int colon = line.indexOf(':');
				if (colon > 0) request.headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
			}
			return request;
		}

		void readBody(InputStream in) throws IOException {
			if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
				ByteArrayOutputStream data = new ByteArrayOutputStream();
				while (true) {
					String size = requireLine(in);
					int length = Integer.parseInt(size.split(";")[0].trim(), 16);
					if (length == 0) {
						while (!requireLine(in).isEmpty()) {
							// trailers
						}
						break;
					}
					data.write(in.readNBytes(length));
					requireLine(in);
				}
				body = data.toByteArray();
			} else if (headers.containsKey("content-length")) {
				int length = Integer.parseInt(headers.get("content-length"));
				body = in.readNBytes(length);
				if (body.length < length) throw new IOException("end of stream in body");
			}
		}

		boolean keepAlive() {
			String connection = headers.getOrDefault("connection", "").toLowerCase(Locale.ROOT);
			if (version.equals("HTTP/1.0")) return connection.contains("keep-alive");
			return !connection.contains("close");
		}

		Map<String, String> query() {
			Map<String, String> query = new HashMap<>();
			int question = target.indexOf('?');
			if (question < 0) return query;
			for (String pair : target.substring(question + 1).split("&")) {
				if (pair.isEmpty()) continue;
				int equals = pair.indexOf('=');
				String name = equals < 0 ? pair : pair.substring(0, equals);
				String value = equals < 0 ? "" : pair.substring(equals + 1);
				query.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
			}
			return query;
		}

		private static String requireLine(InputStream in) throws IOException {
			String line = readLine(in);
			if (line == null) throw new IOException("end of stream inside a request");
			return line;
		}

		/** A line without its CR LF, or null at the end of the stream before any byte. */
		private static String readLine(InputStream in) throws IOException {
			ByteArrayOutputStream line = new ByteArrayOutputStream();
			int b;
			while ((b = in.read()) != -1) {
				if (b == '\n') break;
				line.write(b);
				if (line.size() > 65536) throw new IOException("line too long");
			}
			if (b == -1 && line.size() == 0) return null;
			byte[] bytes = line.toByteArray();
			int end = bytes.length;
			if (end > 0 && bytes[end - 1] == '\r') end--;
			return new String(bytes, 0, end, StandardCharsets.ISO_8859_1);
		}
	}
}
