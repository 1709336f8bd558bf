// Stand-in for the music service's JSON API (a small working replacement): the starting accounts and the catalogue, read from catalogue.json.
package musicservice;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;

/**
 * The data file as Gson reads it. Every catalogue item has an id "<type>:<number>" (AR artist,
 * AL album, TR track, PL playlist) and a dominant colour as 6 hex digits.
 */
final class Catalogue {
	static final String RESOURCE = "/musicservice/catalogue.json";

	List<Account> accounts = new ArrayList<>();
	List<Artist> artists = new ArrayList<>();
	List<Album> albums = new ArrayList<>();
	List<Track> tracks = new ArrayList<>();
	List<Playlist> playlists = new ArrayList<>();

	/** Every item by id, filled by load. */
	private transient Map<String, Item> byId;

	static class Item {
		String id;
		String name;
		String color;

		String type() {
			return id.substring(0, id.indexOf(':'));
		}
	}

	static final class Artist extends Item {
	}

	static final class Album extends Item {
		String artist;
	}

	static final class Track extends Item {
		String artist;
		String album;
		/** Seconds; the audio made for the track lasts as long. */
		int duration;
	}

	static final class Playlist extends Item {
		List<String> tracks = new ArrayList<>();
	}

	static final class Account {
		String username;
		String password;
		List<StationSeed> stations = new ArrayList<>();
	}

	static final class StationSeed {
		String seed;
	}

	static Catalogue load() {
		try (InputStream stream = Catalogue.class.getResourceAsStream(RESOURCE)) {
			if (stream == null) throw new IllegalStateException(RESOURCE + " is not on the class path");
			Catalogue catalogue = new Gson().fromJson(new InputStreamReader(stream, StandardCharsets.UTF_8), Catalogue.class);
			catalogue.byId = new LinkedHashMap<>();
			for (List<? extends Item> items : List.of(catalogue.artists, catalogue.albums, catalogue.tracks, catalogue.playlists)) {
				for (Item item : items) catalogue.byId.put(item.id, item);
			}
			return catalogue;
		} catch (IOException ex) {
			throw new UncheckedIOException(ex);
		}
	}

	Item get(String id) {
		return id == null ? null : byId.get(id);
	}

	Track track(String id) {
		return get(id) instanceof Track track ? track : null;
	}

	List<Track> tracksBy(String artistId) {
		List<Track> found = new ArrayList<>();
		for (Track track : tracks) if (track.artist.equals(artistId)) found.add(track);
		return found;
	}

	long albumCount(String artistId) {
		return albums.stream().filter(album -> album.artist.equals(artistId)).count();
	}

	long albumTrackCount(String albumId) {
		return tracks.stream().filter(track -> track.album.equals(albumId)).count();
	}

	/** The artist whose tracks a station seeded with this item plays. */
	String seedArtist(Item seed) {
		if (seed instanceof Album album) return album.artist;
		if (seed instanceof Track track) return track.artist;
		return seed.id;
	}

	/** The numbered position of a track in the catalogue, 0 for the first. */
	int trackIndex(Track track) {
		return tracks.indexOf(track);
	}
}
