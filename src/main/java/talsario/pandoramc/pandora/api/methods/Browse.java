/*
 * Describes one browse API call, which gets music recommendations, as a typed constant. The
 * request side is the GetMusicRecommendation functional interface, and a reference to
 * OptionalParams.build satisfies its setArgs. The response side is a Response class whose fields
 * have getters only. Calling setArgs gives a Lombok builder: a caller sets any optional flags and
 * then calls the builder's own build().
 */
package talsario.pandoramc.pandora.api.methods;

import javax.annotation.Nullable;

import lombok.Builder;
import lombok.Getter;
import talsario.pandoramc.pandora.api.methods.abstracts.AbstractApiMethod;
import talsario.pandoramc.pandora.api.methods.abstracts.AbstractApiParamProvider;
import talsario.pandoramc.pandora.api.methods.abstracts.AbstractApiResponse;

public final class Browse<REQUEST, RESPONSE extends AbstractApiResponse> extends AbstractApiMethod<REQUEST, RESPONSE> {

	/**
	 * build() fits setArgs() because both take no arguments and return BUILDER.
	 */
	public static final Browse<GetMusicRecommendation, GetMusicRecommendation.Response> GET_MUSIC_RECOMMENDATION = new Browse<>(GetMusicRecommendation.class, GetMusicRecommendation.Response.class, GetMusicRecommendation.OptionalParams::build);

	/**
	 * Private, so the static constants are the only instances. The type parameters force the
	 * formatter to be an instance of the request interface, so any method reference passed here
	 * must match setArgs.
	 */
	private Browse(Class<REQUEST> requestClass, Class<RESPONSE> responseClass, REQUEST requestFormatter) {
		super(requestClass, responseClass, requestFormatter);
	}

	@FunctionalInterface
	public interface GetMusicRecommendation {
		/**
		 * Returns a fresh builder with nothing set, since every parameter of this call is
		 * optional.
		 */
		OptionalParams.BUILDER setArgs();

		/**
		 * Lombok generates a static builder() returning the nested BUILDER class, with one
		 * chainable setter per field and a build() that makes the immutable instance. Fields never
		 * set on the builder stay null.
		 */
		@Builder(builderClassName = "BUILDER")
		class OptionalParams extends AbstractApiParamProvider {
			@Nullable
			private final Boolean allowAccess;
			@Nullable
			private final Boolean includeExtraParams;
			@Nullable
			private final Boolean includeNewMusicModule;
			@Nullable
			private final Integer numOfStations;
			@Nullable
			private final String clientTimezone;
			@Nullable
			private final String checksum;
			@Nullable
			private final Boolean includePlaylists;
			@Nullable
			private final Boolean includePodcasts;
			@Nullable
			private final Boolean includeTrending;

			public static BUILDER build() {
				return builder();
			}
		}

		/**
		 * Getter-only view of the reply, holding modules that each carry their own array of
		 * sources.
		 */
		@Getter
		class Response extends AbstractApiResponse {
			private Integer ttl;
			private Boolean hasSample;
			private Module[] modules;
			private String checksum;

			@Getter
			public static class Module {
				private Boolean hasCategories;
				private Boolean hasViewAll;
				private Boolean invalidateCatalogWhenUpdated;
				private Boolean useBrowseNewMusicAPI;
				private Boolean hasPodcasts;
				private Integer layoutSize;
				private Integer moduleId;
				private String layout;
				private String categoryLayout;
				private String itemsLayout;
				private String title;
				private Source[] sources;
			}

			@Getter
			public static class Source {
				private String name;
				private String description;
				private String musicToken;
				private String seedId;
				private String musicId;
				private String pandoraId;
				private String pandoraType;
				private String artUrl;
				private String artistArtUrl;
				private String artUrlComposite;
				private Integer numOfTracks;
				private Long listenerCount;
				private String topLevelLine1;
				private String topLevelLine2;
			}
		}
	}

}
