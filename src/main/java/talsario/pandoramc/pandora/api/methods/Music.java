/*
 * Declares music API calls as typed constants, each pairing a request functional interface with
 * its response class and a formatter. For search recommendations and search, the formatter is a
 * method reference to their OptionalParams.build. Each build returns a Lombok builder, so a caller
 * chains optional flags and finishes with the builder's own build(). Search differs by taking the
 * search text up front and presetting it on the builder.
 */
package talsario.pandoramc.pandora.api.methods;

import javax.annotation.Nullable;

import lombok.Builder;
import lombok.Getter;
import talsario.pandoramc.pandora.api.methods.abstracts.AbstractApiMethod;
import talsario.pandoramc.pandora.api.methods.abstracts.AbstractApiParamProvider;
import talsario.pandoramc.pandora.api.methods.abstracts.AbstractApiResponse;

public final class Music<REQUEST, RESPONSE extends AbstractApiResponse> extends AbstractApiMethod<REQUEST, RESPONSE> {

	/**
	 * Each build overload must match its interface's setArgs signature.
	 */
	public static final Music<GetSearchRecommendations, GetSearchRecommendations.Response> GET_SEARCH_RECOMMENDATIONS = new Music<>(GetSearchRecommendations.class, GetSearchRecommendations.Response.class, GetSearchRecommendations.OptionalParams::build);
	public static final Music<?, ?> GET_TRACK = new Music<>(null, null, null);
	public static final Music<?, ?> PUBLISH_SONG_SHARE = new Music<>(null, null, null);
	public static final Music<Search, Search.Response> SEARCH = new Music<>(Search.class, Search.Response.class, Search.OptionalParams::build);
	public static final Music<?, ?> SHARE_MUSIC = new Music<>(null, null, null);

	/**
	 * Private, so instances exist only as the constants above.
	 */
	private Music(Class<REQUEST> requestClass, Class<RESPONSE> responseClass, REQUEST requestFormatter) {
		super(requestClass, responseClass, requestFormatter);
	}


	@FunctionalInterface
	public interface GetSearchRecommendations {
		/**
		 * Takes no arguments, because every parameter of this call is optional and stays null
		 * until set on the builder.
		 */
		OptionalParams.BUILDER setArgs();

		@Builder(builderClassName = "BUILDER")
		class OptionalParams extends AbstractApiParamProvider {

			@Nullable
			private final Boolean includeStationArtUrl;
			@Nullable
			private final Boolean includeExtraParams;
			@Nullable
			private final Boolean includeExplanations;
			@Nullable
			private final Boolean includeExtras;

			public static BUILDER build() {
				return builder();
			}
		}

		@Getter
		class Response extends AbstractApiResponse {
			private Artist[] artists;
			/**
			 * Extra artists and extra genre stations are typed as plain Object, so their elements
			 * expose no fields through getters.
			 */
			private Object[] extraArtists;
			private GenreStation[] genreStations;
			private Object[] extraGenreStations;

			@Getter
			public static class Artist {
				private String artistName;
				private Integer score;
				private Icon icon;
				private Boolean likelyMatch;
				private String artUrl;
				private String musicToken;
				private String pandoraId;
				private String explanation;
				private String pandoraType;
			}

			@Getter
			public static class GenreStation {
				private String musicToken;
				private String explanation;
				private String artUrl;
				private String stationName;
				private Integer score;
			}

			@Getter
			public static class Icon {
				private String dominantColor;
				private String artId;
				private String artUrl;
			}
		}
	}

	@FunctionalInterface
	public interface Search {

		/**
		 * Unlike the other setArgs, this one takes the search text, and the builder it returns
		 * already holds that text.
		 */
		OptionalParams.BUILDER setArgs(String searchText);

		@Builder(builderClassName = "BUILDER")
		class OptionalParams extends AbstractApiParamProvider {
			/**
			 * Only searchText gets a getter; the optional flags can be set only through the
			 * builder.
			 */
			@Getter
			private final String searchText;
			@Nullable
			private final Boolean includeNearMatches;
			@Nullable
			private final Boolean includeGenreStations;

			/**
			 * Starts the builder with searchText set. For example,
			 * build("jazz").includeNearMatches(true).build() yields params with searchText jazz,
			 * includeNearMatches true and includeGenreStations null.
			 */
			public static BUILDER build(String searchText) {
				return builder().searchText(searchText);
			}
		}

		/**
		 * Getter-only reply in which songs, artists and genre stations each carry a musicToken and
		 * a score alongside their names.
		 */
		@Getter
		class Response extends AbstractApiResponse {
			private Boolean nearMatchesAvailable;
			private String explanation;
			private Song[] songs;
			private Artist[] artists;
			private GenreStation[] genreStations;

			@Getter
			public static class Song {
				private String artistName;
				private String musicToken;
				private String songName;
				private Integer score;
			}

			@Getter
			public static class Artist {
				private String artistName;
				private String musicToken;
				private Boolean likelyMatch;
				private Integer score;
			}

			@Getter
			public static class GenreStation {
				private String musicToken;
				private Integer score;
				private String stationName;

			}
		}

	}
}
