/*
 * Declares bookmark API methods for artists and songs. The ADD constants each bind a request
 * interface, its response class and OptionalParams::build as formatter, which fits setArgs, so
 * callers pass the track token and get a builder already holding it. Both parameter classes hold
 * only that token, so building right away gives a complete AbstractApiParamProvider whose
 * buildArgs output becomes the request's JSON args.
 */
package talsario.pandoramc.pandora.api.methods;

import lombok.AccessLevel;
import lombok.Builder;
import lombok.Getter;
import talsario.pandoramc.pandora.api.methods.abstracts.AbstractApiMethod;
import talsario.pandoramc.pandora.api.methods.abstracts.AbstractApiParamProvider;
import talsario.pandoramc.pandora.api.methods.abstracts.AbstractApiResponse;

public final class Bookmark<REQUEST, RESPONSE extends AbstractApiResponse> extends AbstractApiMethod<REQUEST, RESPONSE> {
	public static final Bookmark<AddArtistBookmark, AddArtistBookmark.Response> ADD_ARTIST_BOOKMARK = new Bookmark<>(AddArtistBookmark.class, AddArtistBookmark.Response.class, AddArtistBookmark.OptionalParams::build);
	public static final Bookmark<AddSongBookmark, AddSongBookmark.Response> ADD_SONG_BOOKMARK = new Bookmark<>(AddSongBookmark.class, AddSongBookmark.Response.class, AddSongBookmark.OptionalParams::build);

	public static final Bookmark<?, ?> DELETE_ARTIST_BOOKMARK = new Bookmark<>(null, null, null); //TODO - delete_artist_bookmark
	public static final Bookmark<?, ?> DELETE_SONG_BOOKMARK = new Bookmark<>(null, null, null); //TODO - delete_song_bookmark

	private Bookmark(Class<REQUEST> requestClass, Class<RESPONSE> responseClass, REQUEST requestFormatter) { super(requestClass, responseClass, requestFormatter); }

	@FunctionalInterface
	public interface AddArtistBookmark {
		/**
		 * The track token is the only argument, and the returned builder needs nothing more before
		 * build.
		 */
		AddArtistBookmark.OptionalParams.BUILDER setArgs(String trackToken);

		@Builder(builderMethodName = "builder", buildMethodName = "build", builderClassName = "BUILDER")
		@Getter(AccessLevel.PUBLIC)
		class OptionalParams extends AbstractApiParamProvider {
			public static AddArtistBookmark.OptionalParams.BUILDER build(String trackToken) {
				return AddArtistBookmark.OptionalParams.builder().trackToken(trackToken);
			}

			private final String trackToken;
		}

		class Response extends AbstractApiResponse {}
	}

	@FunctionalInterface
	public interface AddSongBookmark {
		/**
		 * Same shape as AddArtistBookmark; only the method constant it is bound to differs, and
		 * with it the API call made.
		 */
		AddSongBookmark.OptionalParams.BUILDER setArgs(String trackToken);

		@Builder(builderMethodName = "builder", buildMethodName = "build", builderClassName = "BUILDER")
		@Getter(AccessLevel.PUBLIC)
		class OptionalParams extends AbstractApiParamProvider {
			public static AddSongBookmark.OptionalParams.BUILDER build(String trackToken) {
				return AddSongBookmark.OptionalParams.builder().trackToken(trackToken);
			}

			private final String trackToken;
		}

		class Response extends AbstractApiResponse {}
	}
}
