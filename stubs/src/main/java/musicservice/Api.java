// Stand-in for the music service's JSON API (a small working replacement): the methods, on users, tokens, stations and feedback kept in memory.
package musicservice;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.Year;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

/**
 * Answers one call: the method name, the URL's query parameters and the request body in, the
 * answer's JSON out. All state lives in this object; calls run one at a time.
 */
final class Api {
	static final String PARTNER_USERNAME = "android";
	static final String PARTNER_PASSWORD = "AC3OVS05I5UQGRD4C11WAAV70BPY6MO9";
	static final String PARTNER_DEVICE_MODEL = "android-generic";
	static final String PARTNER_ID = "42";

	static final int INTERNAL = 0;
	static final int PARAMETER_MISSING = 9;
	static final int PARAMETER_VALUE_INVALID = 10;
	static final int INSUFFICIENT_CONNECTIVITY = 13;
	static final int UNKNOWN_METHOD_NAME = 14;
	static final int INVALID_AUTH_TOKEN = 1001;
	static final int INVALID_PARTNER_LOGIN = 1002;
	static final int STATION_DOES_NOT_EXIST = 1006;
	static final int INVALID_USERNAME = 1011;
	static final int INVALID_PASSWORD = 1012;
	static final int USERNAME_ALREADY_EXISTS = 1013;
	static final int ZIP_CODE_INVALID = 1024;
	static final int BIRTH_YEAR_INVALID = 1025;
	static final int INVALID_GENDER = 1027;

	private static final Set<String> METHODS = Set.of("test.checkLicensing", "auth.partnerLogin", "auth.userLogin",
			"user.createUser", "user.getStationListChecksum", "user.getStationList", "sod_v3.search",
			"station.createStation", "station.getPlaylist", "station.addFeedback");
	private static final List<String> SEARCH_TYPES = List.of("AR", "AL", "TR", "PL");
	/** How far a request's syncTime may be from the service's clock, in seconds. */
	private static final long SYNC_TOLERANCE = 3600;
	private static final int PLAYLIST_SIZE = 3;
	private static final Pattern EMAIL = Pattern.compile("^[\\w.+\\-]+@[\\w.\\-]+\\.[\\w\\-]+$");
	private static final Pattern ZIP_CODE = Pattern.compile("^\\d{5}$");

	private final Catalogue catalogue;
	private final String baseUrl;
	private final SecureRandom random = new SecureRandom();
	/** By lower-case username. */
	private final Map<String, User> users = new LinkedHashMap<>();
	private final Map<String, Token> tokens = new HashMap<>();
	private final Map<String, PlayedTrack> trackTokens = new HashMap<>();
	private int nextId = 1000;

	static final class Fail extends Exception {
		final int code;

		Fail(int code, String message) {
			super(message);
			this.code = code;
		}
	}

	private static final class User {
		String id;
		String username;
		String password;
		final List<Station> stations = new ArrayList<>();
		/** Track id to 1 (loved) or -1 (banned). */
		final Map<String, Integer> ratings = new HashMap<>();
	}

	private static final class Station {
		String id;
		String name;
		Catalogue.Item seed;
		String dateCreated;
		/** Where the next playlist continues in the station's tracks. */
		int cursor;
		int playlistCount;
	}

	/** A partner token has no user; a user token is bound to its user. */
	private record Token(String partnerId, User user) {
	}

	private record PlayedTrack(Catalogue.Track track, Station station) {
	}

	Api(Catalogue catalogue, String baseUrl) {
		this.catalogue = catalogue;
		this.baseUrl = baseUrl;
		for (Catalogue.Account account : catalogue.accounts) {
			User user = addUser(account.username, account.password);
			for (Catalogue.StationSeed station : account.stations) addStation(user, catalogue.get(station.seed));
		}
	}

	/** Every user token issued so far stops working, as when user sessions expire; partner tokens stay unless asked. */
	synchronized void expireTokens(boolean partnerTokens) {
		tokens.values().removeIf(token -> partnerTokens || token.user() != null);
	}

	synchronized JsonObject call(String method, Map<String, String> query, String body) {
		JsonObject answer = new JsonObject();
		try {
			JsonObject result = dispatch(method, query, body);
			answer.addProperty("stat", "ok");
			answer.add("result", result);
		} catch (Fail fail) {
			answer.addProperty("stat", "fail");
			answer.addProperty("message", fail.getMessage());
			answer.addProperty("code", fail.code);
		} catch (RuntimeException | GeneralSecurityException ex) {
			answer = new JsonObject();
			answer.addProperty("stat", "fail");
			answer.addProperty("message", "Internal error: " + ex);
			answer.addProperty("code", INTERNAL);
		}
		return answer;
	}

	private JsonObject dispatch(String method, Map<String, String> query, String body) throws Fail, GeneralSecurityException {
		if (method == null) throw new Fail(PARAMETER_MISSING, "The method parameter is missing");
		if (!METHODS.contains(method)) throw new Fail(UNKNOWN_METHOD_NAME, "Unknown method name: " + method);
		if (method.equals("test.checkLicensing")) {
			JsonObject result = new JsonObject();
			// isAllowed is fixed at false here, whereas the real service answers according to
			// where the request comes from.
			result.addProperty("isAllowed", false);
			return result;
		}
		if (method.equals("auth.partnerLogin")) return partnerLogin(parse(body));

		// Logging in is checked against the partner token in the body, so an expired user token in
		// the URL doesn't stop a new login.
		boolean login = method.equals("auth.userLogin") || method.equals("user.createUser");
		Token token = tokens.get(query.get("auth_token"));
		if (token == null && !login) throw new Fail(INVALID_AUTH_TOKEN, "Invalid auth token");
		if (token != null && !token.partnerId().equals(query.get("partner_id"))) throw new Fail(INVALID_AUTH_TOKEN, "The auth token does not belong to this partner");
		JsonObject args;
		try {
			args = parse(body.isEmpty() ? "" : Crypto.decrypt(Crypto.ENCRYPT_KEY, body));
		} catch (GeneralSecurityException | IllegalArgumentException ex) {
			throw new Fail(INTERNAL, "Unable to decrypt the request");
		}
		checkSyncTime(args);

		switch (method) {
			case "auth.userLogin":
				checkPartnerToken(args);
				return userLogin(args);
			case "user.createUser":
				checkPartnerToken(args);
				return createUser(args);
			default:
				break;
		}
		if (token.user() == null) throw new Fail(INVALID_AUTH_TOKEN, "A user auth token is needed");
		if (!query.get("auth_token").equals(optString(args, "userAuthToken"))) throw new Fail(INVALID_AUTH_TOKEN, "userAuthToken does not match the auth token");
		User user = token.user();
		if (!user.id.equals(query.get("user_id"))) throw new Fail(INVALID_AUTH_TOKEN, "The auth token does not belong to this user");
		switch (method) {
			case "user.getStationListChecksum":
				JsonObject result = new JsonObject();
				result.addProperty("checksum", checksum(user));
				return result;
			case "user.getStationList":
				return getStationList(user);
			case "sod_v3.search":
				return search(args);
			case "station.createStation":
				return createStation(user, args);
			case "station.getPlaylist":
				return getPlaylist(user, args);
			case "station.addFeedback":
				return addFeedback(user, args);
			default:
				throw new Fail(UNKNOWN_METHOD_NAME, "Unknown method name: " + method);
		}
	}

	// Methods

	private JsonObject partnerLogin(JsonObject args) throws Fail, GeneralSecurityException {
		String username = string(args, "username");
		String password = string(args, "password");
		String deviceModel = string(args, "deviceModel");
		string(args, "version");
		if (!PARTNER_USERNAME.equals(username) || !PARTNER_PASSWORD.equals(password) || !PARTNER_DEVICE_MODEL.equals(deviceModel)) {
			throw new Fail(INVALID_PARTNER_LOGIN, "Invalid partner login");
		}
		JsonObject result = new JsonObject();
		result.addProperty("partnerId", PARTNER_ID);
		result.addProperty("partnerAuthToken", newToken(new Token(PARTNER_ID, null)));
		result.addProperty("syncTime", Crypto.syncTime(now()));
		return result;
	}

	private JsonObject userLogin(JsonObject args) throws Fail {
		if (!"user".equals(string(args, "loginType"))) throw new Fail(PARAMETER_VALUE_INVALID, "loginType must be user");
		String username = string(args, "username");
		String password = string(args, "password");
		User user = users.get(username.toLowerCase(Locale.ROOT));
		if (user == null || !user.password.equals(password)) throw new Fail(INVALID_PARTNER_LOGIN, "Invalid username or password");
		return login(user);
	}

	private JsonObject createUser(JsonObject args) throws Fail {
		String username = string(args, "username");
		String password = string(args, "password");
		int birthYear = integer(args, "birthYear");
		String zipCode = string(args, "zipCode");
		String gender = string(args, "gender");
		if (!EMAIL.matcher(username).matches()) throw new Fail(INVALID_USERNAME, "Invalid username");
		if (users.containsKey(username.toLowerCase(Locale.ROOT))) throw new Fail(USERNAME_ALREADY_EXISTS, "Username already exists");
		if (password.length() < 6) throw new Fail(INVALID_PASSWORD, "Invalid password");
		if (birthYear < 1900 || birthYear > Year.now().getValue()) throw new Fail(BIRTH_YEAR_INVALID, "Invalid birth year");
		if (!ZIP_CODE.matcher(zipCode).matches()) throw new Fail(ZIP_CODE_INVALID, "Invalid zip code");
		if (!gender.equals("male") && !gender.equals("female")) throw new Fail(INVALID_GENDER, "Invalid gender");
		return login(addUser(username, password));
	}

	private JsonObject getStationList(User user) {
		JsonArray stations = new JsonArray();
		for (Station station : user.stations) stations.add(stationJson(station));
		JsonObject result = new JsonObject();
		result.addProperty("checksum", checksum(user));
		result.add("stations", stations);
		return result;
	}

	private JsonObject search(JsonObject args) throws Fail {
		String query = string(args, "query").trim().toLowerCase(Locale.ROOT);
		List<String> types = new ArrayList<>();
		if (args.has("types") && args.get("types").isJsonArray()) {
			for (JsonElement type : args.getAsJsonArray("types")) types.add(type.getAsString());
		} else {
			types.addAll(SEARCH_TYPES);
		}
		int start = args.has("start") ? integer(args, "start") : 0;
		int count = args.has("count") ? integer(args, "count") : 20;
		if (start < 0 || count < 0) throw new Fail(PARAMETER_VALUE_INVALID, "start and count must not be negative");

		List<Catalogue.Item> found = new ArrayList<>();
		for (String type : types) {
			List<? extends Catalogue.Item> items = switch (type) {
				case "AR" -> catalogue.artists;
				case "AL" -> catalogue.albums;
				case "TR" -> catalogue.tracks;
				case "PL" -> catalogue.playlists;
				default -> List.of();
			};
			for (Catalogue.Item item : items) {
				if (!query.isEmpty() && item.name.toLowerCase(Locale.ROOT).contains(query) && !found.contains(item)) found.add(item);
			}
		}
		JsonArray results = new JsonArray();
		JsonObject annotations = new JsonObject();
		for (Catalogue.Item item : found.subList(Math.min(start, found.size()), Math.min(start + count, found.size()))) {
			results.add(item.id);
			annotations.add(item.id, annotation(item));
		}
		JsonObject result = new JsonObject();
		result.add("results", results);
		result.add("annotations", annotations);
		return result;
	}

	private JsonObject createStation(User user, JsonObject args) throws Fail {
		String pandoraId = string(args, "pandoraId");
		Catalogue.Item seed = catalogue.get(pandoraId);
		if (seed == null || seed instanceof Catalogue.Playlist) throw new Fail(PARAMETER_VALUE_INVALID, "Invalid pandoraId: " + pandoraId);
		for (Station station : user.stations) {
			if (station.seed == seed) return stationJson(station);
		}
		return stationJson(addStation(user, seed));
	}

	/** The next few of the station's tracks, with an ad item in every second playlist. */
	private JsonObject getPlaylist(User user, JsonObject args) throws Fail {
		String stationToken = string(args, "stationToken");
		Station station = user.stations.stream().filter(s -> s.id.equals(stationToken)).findFirst()
				.orElseThrow(() -> new Fail(STATION_DOES_NOT_EXIST, "Station does not exist"));
		String[] formats = args.has("additionalAudioUrl") ? string(args, "additionalAudioUrl").split(",") : new String[0];

		List<Catalogue.Track> tracks = catalogue.tracksBy(catalogue.seedArtist(station.seed));
		for (Catalogue.Track track : catalogue.tracks) {
			if (tracks.size() >= PLAYLIST_SIZE) break;
			if (!tracks.contains(track)) tracks.add(track);
		}
		station.playlistCount++;
		JsonArray items = new JsonArray();
		for (int i = 0; i < PLAYLIST_SIZE; i++) {
			Catalogue.Track track = tracks.get(station.cursor++ % tracks.size());
			items.add(playlistItem(user, station, track, formats));
			if (i == 0 && station.playlistCount % 2 == 0) {
				JsonObject ad = new JsonObject();
				ad.addProperty("adToken", randomToken());
				items.add(ad);
			}
		}
		JsonObject result = new JsonObject();
		result.add("items", items);
		return result;
	}

	private JsonObject addFeedback(User user, JsonObject args) throws Fail {
		String trackToken = string(args, "trackToken");
		if (!args.has("isPositive")) throw new Fail(PARAMETER_MISSING, "isPositive is missing");
		boolean isPositive;
		try {
			isPositive = args.get("isPositive").getAsBoolean();
		} catch (RuntimeException ex) {
			throw new Fail(PARAMETER_VALUE_INVALID, "isPositive must be true or false");
		}
		PlayedTrack played = trackTokens.get(trackToken);
		if (played == null || !user.stations.contains(played.station())) throw new Fail(PARAMETER_VALUE_INVALID, "Invalid track token");
		Catalogue.Track track = played.track();
		// The rating only shows up as songRating in later playlists: getPlaylist here picks tracks
		// without reading ratings, unlike the real service, where feedback steers what a station
		// plays.
		user.ratings.put(track.id, isPositive ? 1 : -1);

		JsonObject result = new JsonObject();
		result.addProperty("feedbackId", "FB:" + nextId++);
		result.addProperty("songName", track.name);
		result.addProperty("artistName", catalogue.get(track.artist).name);
		result.addProperty("isPositive", isPositive);
		result.addProperty("dateCreated", System.currentTimeMillis());
		return result;
	}

	// State

	private User addUser(String username, String password) {
		User user = new User();
		user.id = String.valueOf(nextId++);
		user.username = username;
		user.password = password;
		users.put(username.toLowerCase(Locale.ROOT), user);
		return user;
	}

	private Station addStation(User user, Catalogue.Item seed) {
		Station station = new Station();
		station.id = String.valueOf(nextId++);
		station.name = seed.name + " Radio";
		station.seed = seed;
		station.dateCreated = Instant.now().toString();
		user.stations.add(station);
		return station;
	}

	private JsonObject login(User user) {
		JsonObject result = new JsonObject();
		result.addProperty("userId", user.id);
		result.addProperty("userAuthToken", newToken(new Token(PARTNER_ID, user)));
		result.addProperty("username", user.username);
		return result;
	}

	private String newToken(Token token) {
		String text = randomToken();
		tokens.put(text, token);
		return text;
	}

	/** Base64 text, so it holds characters that the URL has to encode. */
	private String randomToken() {
		byte[] bytes = new byte[18];
		random.nextBytes(bytes);
		return Base64.getEncoder().encodeToString(bytes);
	}

	private String checksum(User user) {
		StringBuilder text = new StringBuilder();
		for (Station station : user.stations) text.append(station.id).append('\t').append(station.name).append('\n');
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException ex) {
			throw new IllegalStateException(ex);
		}
	}

	// JSON shapes

	private JsonObject stationJson(Station station) {
		JsonObject json = new JsonObject();
		json.addProperty("stationId", station.id);
		json.addProperty("stationName", station.name);
		json.addProperty("stationToken", station.id);
		json.addProperty("initialSeedType", station.seed.type());
		json.addProperty("initialSeedId", station.seed.id);
		json.addProperty("isQuickMix", false);
		json.addProperty("dateCreated", station.dateCreated);
		json.addProperty("artUrl", artUrl(station.seed));
		json.add("icon", icon(station.seed));
		return json;
	}

	private JsonObject annotation(Catalogue.Item item) {
		JsonObject json = new JsonObject();
		json.addProperty("pandoraId", item.id);
		json.addProperty("type", item.type());
		json.addProperty("name", item.name);
		if (item instanceof Catalogue.Artist) {
			json.addProperty("sortableName", item.name.toLowerCase(Locale.ROOT).replaceFirst("^the ", ""));
			json.addProperty("trackCount", catalogue.tracksBy(item.id).size());
			json.addProperty("albumCount", catalogue.albumCount(item.id));
		} else if (item instanceof Catalogue.Album album) {
			json.addProperty("artistId", album.artist);
			json.addProperty("artistName", catalogue.get(album.artist).name);
			json.addProperty("listenerReleaseType", "Album");
			json.addProperty("trackCount", catalogue.albumTrackCount(album.id));
		} else if (item instanceof Catalogue.Track track) {
			json.addProperty("artistId", track.artist);
			json.addProperty("artistName", catalogue.get(track.artist).name);
			json.addProperty("duration", track.duration);
		} else if (item instanceof Catalogue.Playlist playlist) {
			json.addProperty("totalTracks", playlist.tracks.size());
		}
		json.add("icon", icon(item));
		return json;
	}

	private JsonObject playlistItem(User user, Station station, Catalogue.Track track, String[] formats) {
		String trackToken = randomToken();
		trackTokens.put(trackToken, new PlayedTrack(track, station));
		String audioUrl = baseUrl + "/audio/" + pathId(track) + ".wav";

		JsonObject audioUrlMap = new JsonObject();
		// All three qualities name one URL to the same generated WAV, whereas the real service
		// gives a separate stream for each quality.
		audioUrlMap.add("highQuality", audio(audioUrl, "64"));
		audioUrlMap.add("mediumQuality", audio(audioUrl, "32"));
		audioUrlMap.add("lowQuality", audio(audioUrl, "32"));

		JsonObject json = new JsonObject();
		json.addProperty("trackToken", trackToken);
		json.addProperty("songName", track.name);
		json.addProperty("artistName", catalogue.get(track.artist).name);
		json.addProperty("albumName", catalogue.get(track.album).name);
		json.addProperty("songRating", user.ratings.getOrDefault(track.id, 0));
		json.addProperty("allowFeedback", true);
		json.addProperty("albumArtUrl", artUrl(catalogue.get(track.album)));
		json.add("audioUrlMap", audioUrlMap);
		if (formats.length > 0) {
			JsonArray additional = new JsonArray();
			for (String format : formats) additional.add(audioUrl + "?format=" + format.trim());
			json.add("additionalAudioUrl", additional);
		}
		return json;
	}

	private static JsonObject audio(String url, String bitrate) {
		JsonObject json = new JsonObject();
		json.addProperty("audioUrl", url);
		json.addProperty("bitrate", bitrate);
		json.addProperty("encoding", "aacplus");
		return json;
	}

	private JsonObject icon(Catalogue.Item item) {
		JsonObject json = new JsonObject();
		json.addProperty("dominantColor", item.color);
		json.addProperty("artUrl", artUrl(item));
		return json;
	}

	private String artUrl(Catalogue.Item item) {
		return baseUrl + "/art/" + pathId(item) + ".png";
	}

	/** "AR:1" is "AR-1" in a URL path. */
	static String pathId(Catalogue.Item item) {
		return item.id.replace(':', '-');
	}

	// Request checks

	private void checkPartnerToken(JsonObject args) throws Fail {
		Token partnerToken = tokens.get(string(args, "partnerAuthToken"));
		if (partnerToken == null || partnerToken.user() != null) throw new Fail(INVALID_AUTH_TOKEN, "Invalid partner auth token");
	}

	private static void checkSyncTime(JsonObject args) throws Fail {
		JsonElement syncTime = args.get("syncTime");
		if (!(syncTime instanceof JsonPrimitive primitive) || !primitive.isNumber()
				|| Math.abs(primitive.getAsLong() - now()) > SYNC_TOLERANCE) {
			throw new Fail(INSUFFICIENT_CONNECTIVITY, "Bad or missing syncTime");
		}
	}

	private static JsonObject parse(String body) throws Fail {
		if (body.isBlank()) return new JsonObject();
		try {
			return JsonParser.parseString(body).getAsJsonObject();
		} catch (RuntimeException ex) {
			throw new Fail(INTERNAL, "Unable to read the request body");
		}
	}

	private static String string(JsonObject args, String name) throws Fail {
		String value = optString(args, name);
		if (value == null) throw new Fail(PARAMETER_MISSING, name + " is missing");
		return value;
	}

	private static String optString(JsonObject args, String name) {
		JsonElement value = args.get(name);
		return value instanceof JsonPrimitive ? value.getAsString() : null;
	}

	private static int integer(JsonObject args, String name) throws Fail {
		String value = string(args, name);
		try {
			return Integer.parseInt(value);
		} catch (NumberFormatException ex) {
			throw new Fail(PARAMETER_VALUE_INVALID, name + " must be a whole number");
		}
	}

	private static long now() {
		return System.currentTimeMillis() / 1000L;
	}
}
