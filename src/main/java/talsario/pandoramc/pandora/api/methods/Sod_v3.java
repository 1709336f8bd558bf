/*
 * Defines the search API method as a typed constant that pairs a request shape with a response
 * class. The request type, Search, is a functional interface, and the method reference to
 * OptionalParams.build is the object handed to the base class. A caller gets a builder already
 * holding the query and the type codes, and can then set paging and the other optional fields. The
 * response keeps result strings and a raw annotations object, and decodes each Annotation with
 * Gson only when it is asked for. An Annotation supplies artwork and a hover color through the
 * shared art provider.
 */
package talsario.pandoramc.pandora.api.methods;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import javax.annotation.Nullable;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;

import talsario.pandoramc.pandora.api.methods.abstracts.AbstractApiMethod;
import talsario.pandoramc.pandora.api.methods.abstracts.AbstractApiParamProvider;
import talsario.pandoramc.pandora.api.methods.abstracts.AbstractApiResponse;
import talsario.pandoramc.pandora.api.methods.abstracts.AbstractArtProvider;

import net.minecraft.class_1060;
import net.minecraft.class_2960;

/**
 * REQUEST is the functional interface whose single method starts a parameter builder, and RESPONSE
 * is the class the reply maps to.
 */
public final class Sod_v3<REQUEST, RESPONSE extends AbstractApiResponse> extends AbstractApiMethod<REQUEST, RESPONSE> {
    /**
     * Search.OptionalParams::build fits this constant because build(String, String[]) matches the
     * signature of Search.setArgs, so the method reference becomes a Search instance.
     */
    public static final Sod_v3<Search, Search.Response> SEARCH = new Sod_v3<>(Search.class, Search.Response.class, Search.OptionalParams::build);

    /**
     * Private, so the constants declared in this class are the only instances.
     */
    private Sod_v3(Class<REQUEST> requestClass, Class<RESPONSE> responseClass, REQUEST requestFormatter) {
        super(requestClass, responseClass, requestFormatter);
    }

    @FunctionalInterface
    public interface Search {
        /**
         * Splitting the comma list gives eleven codes; SEARCH_STATIONS also has SF:AR, SF:CO and
         * SF:TR, which this list does not.
         */
        String[] SEARCH_ALL = "TR,AR,CO,AL,SF:GE,SF:HS,SF:TT,PL,ST,PC,PE".split(",");
        String[] SEARCH_ARTISTS = new String[]{"AR", "CO"};
        String[] SEARCH_SONGS = new String[]{"TR"};
        String[] SEARCH_STATIONS = new String[]{"SF:AR", "SF:CO", "SF:TR", "SF:GE", "SF:HS", "SF:TT", "ST"};
        String[] SEARCH_PODCASTS = new String[]{"PC", "PE"};
        String[] SEARCH_PLAYLISTS = new String[]{"PL"};
        String[] SEARCH_ALBUMS = new String[]{"AL"};

        /**
         * The single abstract method; implementing it with OptionalParams::build returns a builder
         * with only query and types filled in.
         */
        OptionalParams.BUILDER setArgs(String query, String[] types);

        @Builder(builderClassName = "BUILDER")
        @AllArgsConstructor(access = AccessLevel.PACKAGE)
        class OptionalParams extends AbstractApiParamProvider {
            @Getter
            private final String query;
            @Getter
            private final String[] types;
            /**
             * Stays null unless the builder sets it.
             */
            @Nullable
            private final Boolean includeExtraParams;
            @Nullable
            @Builder.Default
            private final Integer start = 0;
            /**
             * Page size defaults to 20 in the same way; for example, start 20 with count 20 asks
             * for the second page of that size.
             */
            @Nullable
            @Builder.Default
            private final Integer count = 20;
            @Nullable
            private final String annotationRecipe;

            public static OptionalParams.BUILDER build(String query, String[] types) {
                return builder().query(query).types(types);
            }
        }

        class Response extends AbstractApiResponse {
            /**
             * One shared placeholder whose name is the only field set; every other field is null.
             */
            public static final Annotation EMPTY = Annotation.createEmpty();

            @Getter
            private String[] results;
            /**
             * Kept as a raw JSON tree so that each entry is turned into an Annotation only when
             * getResult asks for it.
             */
            private JsonObject annotations;
            private final Gson gson = new GsonBuilder().create();

            /**
             * Runs a fresh Gson conversion on every call, so each call for the same key returns a
             * new Annotation object.
             */
            public Annotation getResult(String result) {
                return gson.fromJson(annotations.get(result), Annotation.class);
            }

            /**
             * Gson fills this and the classes below through matching field names when an
             * Annotation is decoded.
             */
            public static class RightsInfo {
                @Getter
                private Boolean hasInteractive;
                @Getter
                private Boolean hasOffline;
                @Getter
                private Boolean hasNonInteractive;
                @Getter
                private Boolean hasStatutory;
                @Getter
                private Boolean hasRadioRights;
                @Getter
                private Long expirationTime;
            }

            public static class ListenerIdInfo {
                @Getter
                private Long listenerId;
                @Getter
                private String listenerPandoraId;
                @Getter
                private String listenerIdToken;
            }

            public static class ViewerInfo {
                @Getter
                private Boolean editable;
            }

            /**
             * Has no fields, so Gson builds an instance for each array element and discards any
             * keys inside it.
             */
            public static class AdBreak {
            }

            public static class ExclusivityGroup {
            }

            public static class Artist {
            }

            /**
             * Gson creates this through the implicit no-argument constructor and sets each field
             * from the JSON key of the same name; a key that is missing leaves its field null.
             */
            public static class Annotation extends AbstractArtProvider {
                @Getter
                private String pandoraId;
                @Getter
                private String contentState;
                @Getter
                private String artistName;
                @Getter
                private String twitterHandle;
                @Getter
                private Boolean canBeDownloaded;
                @Getter
                private Boolean hasTakeoverModes;
                @Getter
                private Boolean autogenForListener;
                @Getter
                private String sortableName;
                @Getter
                private Integer season;
                @Getter
                private String releaseType;
                @Getter
                private String[] primaryArtists;
                @Getter
                private ExclusivityGroup[] exclusivityGroups;
                @Getter
                private String podcastId;
                @Getter
                private String thorLayers;
                @Getter
                private String listenerIdToken;
                @Getter
                private RightsInfo rightsInfo;
                @Getter
                private Integer trackCount;
                @Getter
                private String releaseDate;
                @Getter
                private String summary;
                @Getter
                private Integer albumCount;
                @Getter
                private Integer episodeCount;
                @Getter
                private String stationFactoryId;
                @Getter
                private String explicitness;
                @Getter
                private Long modificationTime;
                @Getter
                private String name;
                @Getter
                private String publisherName;
                @Getter
                private Boolean variousArtist;
                @Getter
                private Boolean megastar;
                @Getter
                private Boolean unlocked;
                /**
                 * Lombok strips the "is" prefix only for primitive booleans, so for this Boolean
                 * the getter is getIsPrivate(); the same holds for isCompilation and isHosted.
                 */
                @Getter
                private Boolean isPrivate;
                @Getter
                private String shareableUrlPath;
                @Getter
                private String[] tracks;
                @Getter
                private String[] includedTrackTypes;
                @Getter
                private AdBreak[] adBreaks;
                @Getter
                private ViewerInfo viewerInfo;
                @Getter
                private ListenerIdInfo listenerIdInfo;
                @Getter
                private String slugPlusPandoraId;
                @Getter
                private Boolean hasRadio;
                @Getter
                private String seedId;
                @Getter
                private String scope;
                @Getter
                private String programName;
                @Getter
                private Integer duration;
                @Getter
                private Integer totalTracks;
                @Getter
                private String type;
                @Getter
                private Long listenerId;
                @Getter
                private String webname;
                @Getter
                private String fullname;
                @Getter
                private String displayname;
                @Getter
                private Integer episodeNumber;
                @Getter
                private String sampleTracksId;
                @Getter
                private String seedType;
                @Getter
                private String listenerReleaseType;
                @Getter
                private String artistId;
                @Getter
                private Boolean collectible;
                @Getter
                private Boolean secret;
                @Getter
                private Boolean collaboration;
                @Getter
                private Boolean isCompilation;
                @Getter
                private Boolean isHosted;
                @Getter
                private Integer version;
                @Getter
                private Long timeLastUpdated;
                @Getter
                private Long timeCreated;
                @Getter
                private String listenerPandoraId;
                @Getter
                private String description;
                @Getter
                private Icon icon;

                /**
                 * Sets the name field directly, which is possible because this static method is
                 * inside the class.
                 */
                public static Annotation createEmpty() {
                    Annotation returns = new Annotation();
                    returns.name = "There was nothing to be found.";
                    return returns;
                }

                @Override
                public class_2960 tryGetArt(class_1060 textureManager) {
                    // Removes the type prefix from the ID before passing it on; for example, type
                    // "AR" and pandoraId "AR:123" give "123". pandoraId must be non-null or
                    // replace fails.
                    return super.tryGetArt(textureManager, this.type, this.pandoraId.replace(this.type + ":", ""), null, this.thorLayers, this.icon);
                }

                @Override
                public int getHoverColor() {
                    // The color comes only from the icon, which may be null when the JSON had no
                    // icon key.
                    return super.getHoverColor(this.icon);
                }

                /**
                 * Parses an ISO-8601 timestamp with a millisecond part and an offset, then
                 * reformats it; "2021-03-05T10:00:00.000Z" becomes "Episode - Mar 05, 2021" under
                 * an English default locale.
                 */
                public String getFormattedReleaseDate() {
                    try {
                        return String.format("Episode - %s",
                                new SimpleDateFormat("MMM dd, yyyy")
                                        .format(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX").parse(this.getReleaseDate())));
                    } catch (ParseException e) {
                    }
                    // Reached only when the release date fails to parse, so the caller receives an
                    // empty string and not an exception.
                    return "";
                }
            }
        }
    }
}
