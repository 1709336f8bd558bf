/*
 * Runs Pandora API calls and playback changes on one background thread, one task at a time. Public
 * queue methods wrap private operations through addToQueue, which appends a guarded task to
 * runQueue. tick pops the head and submits it only when no task is running, and the task clears
 * isTaskRunning when it ends. Each operation builds its request in a do-helper and sends it
 * through executeWithError, which tries up to three times, logs in again on an expired auth token
 * and reports failures through PandoraExceptionEvent instead of throwing. Results land in atomic
 * references that other threads read through the getters, while playback goes through
 * InteropObjects.mediaPlayer.
 */
package talsario.pandoramc.pandora;

import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import javax.annotation.Nullable;

import talsario.pandoramc.PandoraMC;
import talsario.pandoramc.guis.toasts.PandoraSongToast;
import talsario.pandoramc.pandora.api.ApiRequest;
import talsario.pandoramc.pandora.api.methods.Auth;
import talsario.pandoramc.pandora.api.methods.Sod_v3;
import talsario.pandoramc.pandora.api.methods.Station;
import talsario.pandoramc.pandora.api.methods.User;
import talsario.pandoramc.pandora.api.methods.abstracts.AbstractApiMethod;
import talsario.pandoramc.pandora.api.methods.abstracts.AbstractApiResponse;
import talsario.pandoramc.pandora.api.methods.abstracts.AbstractUserData;
import talsario.pandoramc.pandora.api.partners.Partner;
import talsario.pandoramc.pandora.events.LoginStatusEvent;
import talsario.pandoramc.pandora.events.PandoraExceptionEvent;
import talsario.pandoramc.pandora.events.StationsUpdateEvents;
import talsario.pandoramc.pandora.exceptions.ErrorCode;
import talsario.pandoramc.pandora.exceptions.PandoraException;
import talsario.pandoramc.pandora.misc.AudioFormat;
import talsario.pandoramc.pandora.misc.SongRating;
import talsario.pandoramc.vlc.InteropObjects;

import net.minecraft.class_310;

public final class Pandora {
    public static final AtomicReference<Boolean> canUsePandora = new AtomicReference<>(false);

    // Internal data objects
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * FIFO of wrapped tasks: addToQueue appends to the tail and tick pops the head, so work runs
     * in the order it was queued. Only addToQueue adds entries, so every entry clears
     * isTaskRunning when it ends.
     */
    private final ConcurrentLinkedDeque<Runnable> runQueue = new ConcurrentLinkedDeque<>();
    /**
     * Set by tick as it submits a task and cleared in that task's finally block on the executor
     * thread, so tick holds back new work until then.
     */
    private volatile boolean isTaskRunning = false;
    /**
     * Set by playStation once its playlist has loaded and read by playNextSong to fetch a fresh
     * playlist for the same station when the current one runs out; stop clears it.
     */
    private final AtomicReference<String> currentStationId = new AtomicReference<>();
    /**
     * Chooses which audio URL playNextSong asks each playlist item for; starts as AACPlus.
     */
    private final AtomicReference<AudioFormat> audioFormat = new AtomicReference<>(AudioFormat.AACPlus);
    /**
     * Kept in step with the current track together with isSongHated: playNextSong sets both from
     * the track's rating and addFeedback from the rating just sent, so at most one of the two is
     * true.
     */
    private final AtomicBoolean isSongLoved = new AtomicBoolean();
    private final AtomicBoolean isSongHated = new AtomicBoolean();

    // Pandora API data objects
    private final AtomicReference<Auth.PartnerLogin.Response> partnerLogin = new AtomicReference<>();
    /**
     * Holds either a user login response or a create-user response, whichever started the current
     * session; isLoggedIn needs both this and partnerLogin to be set.
     */
    private final AtomicReference<AbstractUserData<?>> userLogin = new AtomicReference<>();
    /**
     * Cached station list, which refreshStations keeps for as long as the server's checksum
     * matches the one stored in it.
     */
    private final AtomicReference<User.GetStationList.Response> stationList = new AtomicReference<>();
    private final AtomicReference<Sod_v3.Search.Response> advancedSearchResults = new AtomicReference<>();
    private final AtomicReference<Station.CreateStation.Response> createStationResults = new AtomicReference<>();
    private final AtomicReference<Station.GetPlaylist.Response> stationPlaylistResults = new AtomicReference<>();

    // Internal login data
    private final AtomicReference<String> username = new AtomicReference<>();
    /**
     * Credentials from the last successful login or account creation, kept so executeWithError can
     * log in again when the auth token expires.
     */
    private final AtomicReference<char[]> password = new AtomicReference<>();

    /**
     * Hands at most one task to the executor per call, and none while a task is running. The flag
     * is set before submit, so a call arriving before the task starts cannot submit a second one.
     * Example: with three tasks queued, three calls in a row start only the first; the second is
     * submitted on the first call after that task's finally block has run.
     */
    public void tick() {
        if (isTaskRunning) return;
        if (runQueue.size() < 1) return;
        isTaskRunning = true;
        executor.submit(runQueue.pop());
    }

    /**
     * Needs both tokens. login clears userLogin before it starts, so this reads false while a
     * login is in progress.
     */
    public boolean isLoggedIn() {
        return partnerLogin.get() != null && userLogin.get() != null;
    }

    /**
     * Null when no playlist is loaded, such as after stop or while playStation is still fetching.
     */
    public Station.GetPlaylist.Response.Item getCurrentlyPlaying() {
        var playlist = getStationPlaylistResults().get();
        if (playlist == null) return null;
        return playlist.getCurrentItem();
    }

    /**
     * Each public queue method funnels into addToQueue with an optional callback, so none of them
     * does work on the calling thread.
     */
    public void addToQueue(Runnable task) {
        addToQueue(task, null);
    }

    /**
     * The callback runs only if the task returns normally. Any exception from either is
     * reported as UNKNOWN_ERROR. The finally block always clears the running flag so the queue
     * cannot stall.
     */
    public void addToQueue(Runnable task, @Nullable Runnable callback) {
        // Sets the flag again on the executor thread so it stays true for the whole run, even
        // though tick has already set it.
        runQueue.add(() -> {
            isTaskRunning = true;
            try {
                task.run();
                if (callback != null)
                    callback.run();
            } catch (Exception ex) {
                // The operations catch their own PandoraException, so what arrives here is an
                // exception they let through or one thrown by the callback.
                PandoraExceptionEvent.EVENT.invoker().onError(this, new PandoraException(ErrorCode.UNKNOWN_ERROR, ex));
            } finally {
                isTaskRunning = false;
            }
        });
    }

    public void queueLogin(String user, char[] password) {
        queueLogin(user, password, null);
    }

    public void queueLogin(String user, char[] password, @Nullable Runnable callback) {
        // The credentials are captured now, but login runs only once this task reaches the front
        // of the queue.
        addToQueue(() -> login(user, password), callback);
    }

    public void queueLogout() {
        queueLogout(null);
    }

    public void queueLogout(@Nullable Runnable callback) {
        addToQueue(this::logout, callback);
    }

    public void queueRefreshStations() {
        queueRefreshStations(null);
    }

    public void queueRefreshStations(@Nullable Runnable callback) {
        addToQueue(this::refreshStations, callback);
    }

    public void queueAdvancedSearch(String query) {
        queueAdvancedSearch(query, null);
    }

    public void queueAdvancedSearch(String query, @Nullable Runnable callback) {
        addToQueue(() -> advancedSearch(query), callback);
    }

    public void queueCreateStation(String pandoraId) {
        queueCreateStation(pandoraId, null);
    }

    public void queueCreateStation(String pandoraId, @Nullable Runnable callback) {
        addToQueue(() -> createStation(pandoraId), callback);
    }

    public void queuePlayStation(String stationId) {
        queuePlayStation(stationId, null);
    }

    public void queuePlayStation(String stationId, @Nullable Runnable callback) {
        addToQueue(() -> playStation(stationId), callback);
    }

    public void queuePlayNextSong() {
        queuePlayNextSong(null);
    }

    public void queuePlayNextSong(@Nullable Runnable callback) {
        addToQueue(this::playNextSong, callback);
    }

    public void queueCreateUser(String username, char[] password, int birthYear, String zipCode, String gender) {
        queueCreateUser(username, password, birthYear, zipCode, gender, null);
    }

    public void queueCreateUser(String username, char[] password, int birthYear, String zipCode, String gender, @Nullable Runnable callback) {
        addToQueue(() -> createUser(username, password, birthYear, zipCode, gender), callback);
    }

    public void queueAddFeedback(SongRating rating) {
        queueAddFeedback(rating, null);
    }

    public void queueAddFeedback(SongRating rating, @Nullable Runnable callback) {
        addToQueue(() -> addFeedback(rating), callback);
    }

    // Internals
    private void login(String username, char[] password) {
        // Resets userLogin first so a failed attempt leaves the session logged out. An existing
        // partner token is reused; only when it is missing is the request cache cleared and a new
        // partner login made. A null user response means executeWithError gave up and has already
        // reported the error, so no success event fires.
        try {
            // Ensure we are not currently logged in
            userLogin.set(null);

            // Log into the APIs so we can interact with pandora
            if (partnerLogin.get() == null) {
                ApiRequest.clearCache();
                partnerLogin.set(doPartnerAuth());
            }
            userLogin.set(doUserAuth(partnerLogin.get(), username, password));
            if (userLogin.get() != null) {
                // User has successfully logged in
                this.username.set(username);
                this.password.set(password);
                // Persists only when saveLogin is on. The password goes through the default
                // partner's encryptPassword, and PandoraConfig.getDecryptedPassword reverses it
                // with that same partner.
                if (PandoraConfig.saveLogin) {
                    // Save our email/password for later
                    PandoraConfig.email = username;
                    PandoraConfig.encryptedPassword = ApiRequest.getDefaultPartner().encryptPassword(new String(password));
                    PandoraMC.CONFIG_HANDLER.saveConfigs();
                }
                LoginStatusEvent.EVENT.invoker().onLoginStatus(this, "success");
            }
        } catch (PandoraException ex) {
            // The user login has failed
            PandoraExceptionEvent.EVENT.invoker().onError(this, ex);
        }
    }

    /**
     * Drops both tokens, which makes isLoggedIn false, then stops playback even if the event
     * handler threw. The stored username and password stay set.
     */
    private void logout() {
        try {
            // Clears the auth tokens
            partnerLogin.set(null);
            userLogin.set(null);
            LoginStatusEvent.EVENT.invoker().onLoginStatus(this, "logged out");
        } catch (Exception ex) {
            PandoraExceptionEvent.EVENT.invoker().onError(this, new PandoraException(ErrorCode.UNKNOWN_ERROR, ex));
        }

        // Stop the music
        stop();
    }

    private void refreshStations() {
        // Get the station list, optionally use checksum to see if a refresh is needed
        try {
            // UPDATING fires before any request, and UPDATED fires once the list is in place,
            // whether or not it was fetched again. Example: if the cached checksum equals the
            // server's, only the checksum call is made; if they differ, the cache is dropped and
            // the full list is fetched.
            StationsUpdateEvents.UPDATING_EVENT.invoker().onUpdating(this);
            if (stationList.get() != null) {
                // Check the checksum to see if we need to update or not
                var checksum = doGetStationListChecksum();
                if (!checksum.getChecksum().equals(stationList.get().getChecksum())) {
                    stationList.set(null);
                }
            }
            if (stationList.get() == null) {
                stationList.set(doGetStationList());
            }
            StationsUpdateEvents.UPDATED_EVENT.invoker().onUpdated(this);
        } catch (PandoraException ex) {
            PandoraExceptionEvent.EVENT.invoker().onError(this, ex);
        }
    }

    private void advancedSearch(String query) {
        try {
            // Cleared before the request so readers see null while the search is in flight rather
            // than the previous query's results; it also stays null if every attempt fails.
            advancedSearchResults.set(null);
            advancedSearchResults.set(doAdvancedSearch(query));
        } catch (PandoraException ex) {
            PandoraExceptionEvent.EVENT.invoker().onError(this, ex);
        }
    }

    private void createStation(String pandoraId) {
        try {
            // Same clear-then-fill order as advancedSearch, so the value is null while the request
            // runs and after a failed one.
            createStationResults.set(null);
            createStationResults.set(doCreateStation(pandoraId));
        } catch (PandoraException ex) {
            PandoraExceptionEvent.EVENT.invoker().onError(this, ex);
        }
    }

    private void playStation(String stationId) {
        try {
            // The playlist and the station id are stored before playNextSong runs, because
            // playNextSong reads both. Any failure stops playback, so a station that cannot be
            // loaded leaves nothing playing.
            stationPlaylistResults.set(null);
            stationPlaylistResults.set(doGetStationPlaylist(stationId));
            currentStationId.set(stationId);
            playNextSong();
        } catch (PandoraException ex) {
            PandoraExceptionEvent.EVENT.invoker().onError(this, ex);
            stop();
        }
    }

    private void playNextSong() {
        try {
            // If no playlist is loaded, this dereference throws, and the catch below reports
            // UNKNOWN_ERROR and stops playback.
            var nextItem = stationPlaylistResults.get().getNextItem();
            // An exhausted playlist is fetched again by queueing playStation rather than calling
            // it, so the refetch runs as its own task after this one ends.
            if (nextItem == null) {
                // Refresh the playlist
                queuePlayStation(currentStationId.get());
                return;
            }
            // Plays the item's URL in the format held in audioFormat, then hands a new
            // PandoraSongToast to the class_310 call chain.
            InteropObjects.mediaPlayer.media().play(nextItem.getAudioUrl(audioFormat.get()));
            class_310.method_1551().method_1566().method_1999(new PandoraSongToast());
            var playing = getCurrentlyPlaying();
            if (playing != null) {
                // The sign of the track's rating sets the flags: 1 gives loved, -1 gives hated,
                // and 0 clears both.
                isSongLoved.set(playing.getSongRating() > 0);
                isSongHated.set(playing.getSongRating() < 0);
            }
        } catch (Exception ex) {
            PandoraExceptionEvent.EVENT.invoker().onError(this, new PandoraException(ErrorCode.UNKNOWN_ERROR, ex));
            stop();
        }
    }

    /**
     * Clears the station and the playlist before stopping the player, so getCurrentlyPlaying
     * returns null even if the player call throws.
     */
    private void stop() {
        try {
            currentStationId.set(null);
            stationPlaylistResults.set(null);
            InteropObjects.mediaPlayer.controls().stop();
        } catch (Exception ex) {
            PandoraExceptionEvent.EVENT.invoker().onError(this, new PandoraException(ErrorCode.UNKNOWN_ERROR, ex));
        }
    }

    private void createUser(String username, char[] password, int birthYear, String zipCode, String gender) {
        try{
            // Clears the stored credentials and the session first, so after a failed creation
            // executeWithError has no old account to log back into. Unlike login, it fires no
            // success event, and any exception, a PandoraException included, is reported as
            // UNKNOWN_ERROR.
            this.username.set(null);
            this.password.set(null);
            userLogin.set(null);

            // Log into the APIs so we can interact with pandora
            if (partnerLogin.get() == null) {
                ApiRequest.clearCache();
                partnerLogin.set(doPartnerAuth());
            }
            userLogin.set(doCreateUser(partnerLogin.get(), username, password, birthYear, zipCode, gender));
            if (userLogin.get() != null) {
                this.username.set(username);
                this.password.set(password);
                if (PandoraConfig.saveLogin) {
                    PandoraConfig.email = username;
                    PandoraConfig.encryptedPassword = ApiRequest.getDefaultPartner().encryptPassword(new String(password));
                    PandoraMC.CONFIG_HANDLER.saveConfigs();
                }
            }
        } catch (Exception ex) {
            PandoraExceptionEvent.EVENT.invoker().onError(this, new PandoraException(ErrorCode.UNKNOWN_ERROR, ex));
        }
    }

    private void addFeedback(SongRating rating) {
        try {
            // Needs a current track that allows feedback; without one it reports an error and
            // stops playback.
            var playing = getCurrentlyPlaying();
            if (playing == null) {
                throw new PandoraException(ErrorCode.UNKNOWN_ERROR, new Exception("Failed to add feedback"));
            }
            if (!playing.getAllowFeedback()) {
                throw new PandoraException(ErrorCode.UNKNOWN_ERROR, new Exception("Can't add feedback to this track"));
            }
            var response = doAddFeedback(playing.getTrackToken(), rating);
            // Example: LOVE sets loved and clears hated, BAN does the reverse, and any other
            // rating clears both.
            isSongLoved.set(rating == SongRating.LOVE);
            isSongHated.set(rating == SongRating.BAN);
            // A negative answer from the server moves straight on to the next track within this
            // same task.
            if (!response.getIsPositive()) {
                // Negative feedback, skip to the next song
                playNextSong();
            }
        } catch (PandoraException ex) {
            PandoraExceptionEvent.EVENT.invoker().onError(this, ex);
            stop();
        }
    }

    /**
     * Partner login always uses the ANDROID partner's username, password and device model;
     * doUserAuth and doCreateUser pass on the token it returns.
     */
    private Auth.PartnerLogin.Response doPartnerAuth() throws PandoraException {
        return executeWithError(ApiRequest.create(Auth.PARTNER_LOGIN)
                .setArgProvider(partnerLogin -> partnerLogin.setArgs(Partner.ANDROID.getUsername(), Partner.ANDROID.getPassword(), Partner.ANDROID.getDeviceModel())
                        .includeExtraParams(true)
                        .build()));
    }

    private Auth.UserLogin.Response doUserAuth(Auth.PartnerLogin.Response partnerLoginResponse, String username, char[] password) throws PandoraException {
        // The char[] password becomes a String only for the request arguments.
        return executeWithError(ApiRequest.create(Auth.USER_LOGIN)
                .setArgProvider(userLogin -> userLogin.setArgs(username, new String(password), partnerLoginResponse.getPartnerAuthToken())
                        .includeExtraParams(true)
                        .optimizeStation(true)
                        .includeSubscriptionExpiration(true)
                        .includeStationExpirationTime(true)
                        .includeSkipDelay(true)
                        .genreStationsChecksum("")
                        .includeDemographics(true)
                        .returnAllStations(true)
                        .returnUserstate(true)
                        .includeStationDescription(true)
                        .includeShowUserRecommendations(true)
                        .includeListeningHours(true)
                        .includeDailySkipLimit(true)
                        .includeStatsCollectorConfig(true)
                        .includeFlexParams(true)
                        .returnGenreStations(true)
                        .includeAccountMessage(true)
                        .returnHasUsedTrial(true)
                        .includeStationSeeds(true)
                        .premiumCapable(true)
                        .returnStationList(true)
                        .includePlaylistAttributes(true)
                        .includeStationArtUrl(true)
                        .includeUserWebname(true)
                        .advertisingTrackingEnabled("NO")
                        .includeSkipAttributes(true)
                        .complimentarySponsorSupported(true)
                        .build()));
    }

    private User.GetStationListChecksum.Response doGetStationListChecksum() throws PandoraException {
        return executeWithError(ApiRequest.create(User.GET_STATION_LIST_CHECKSUM)
                .setArgProvider(getStationListChecksum -> getStationListChecksum.setArgs()
                        .includeExtraParams(true)
                        .build()));
    }

    private User.GetStationList.Response doGetStationList() throws PandoraException {
        return executeWithError(ApiRequest.create(User.GET_STATION_LIST)
                .setArgProvider(getStationList -> getStationList.setArgs()
                        .includeExtraParams(true)
                        .includeSkipAttributes(true)
                        .includeStationDescription(true)
                        .includePlaylistAttributes(true)
                        .includeStationExpirationTime(true)
                        .optimizeStation(true)
                        .includeStationArtUrl(true)
                        .includeStationSeeds(true)
                        .returnAllStations(true)
                        .build()));
    }

    private Sod_v3.Search.Response doAdvancedSearch(String query) throws PandoraException {
        return executeWithError(ApiRequest.create(Sod_v3.SEARCH)
                .setArgProvider(search -> search.setArgs(query, Sod_v3.Search.SEARCH_ALL)
                        .includeExtraParams(true)
                        .build()));
    }

    private Station.CreateStation.Response doCreateStation(String pandoraId) throws PandoraException {
        return executeWithError(ApiRequest.create(Station.CREATE_STATION)
                .setArgProvider(createStation -> createStation.setArgs(pandoraId)
                        .includeExtraParams(true)
                        .optimizeStation(true)
                        .build()));
    }

    private Station.GetPlaylist.Response doGetStationPlaylist(String stationId) throws PandoraException {
        // Requests the listed additional MP3 audio URLs along with the playlist.
        return executeWithError(ApiRequest.create(Station.GET_PLAYLIST)
                .setArgProvider(getPlaylist -> getPlaylist.setArgs(stationId)
                        .additionalAudioUrl("HTTP_128_MP3,HTTP_192_MP3")
                        .build()));
    }

    private User.CreateUser.Response doCreateUser(Auth.PartnerLogin.Response partnerLoginResponse, String username, char[] password, int birthYear, String zipCode, String gender) throws PandoraException {
        // The country is fixed to US, and the boolean flags are passed positionally in the order
        // setArgs takes them.
        return executeWithError(ApiRequest.create(User.CREATE_USER)
                .setArgProvider(createUser -> createUser.setArgs(username, new String(password), birthYear, zipCode, gender, "US", partnerLoginResponse.getPartnerAuthToken(),
                                true,
                                true,
                                true,
                                true,
                                true,
                                true,
                                true,
                                true,
                                true,
                                true,
                                false,
                                true,
                                true,
                                true,
                                true,
                                true)
                        .build()));
    }

    private Station.AddFeedback.Response doAddFeedback(String trackToken, SongRating rating) throws PandoraException {
        return executeWithError(ApiRequest.create(Station.ADD_FEEDBACK)
                .setArgProvider(addFeedback -> addFeedback.setArgs(trackToken, (rating == SongRating.LOVE))
                        .includeExtraParams(true)
                        .build()));
    }

    private <REQUEST, RESPONSE extends AbstractApiResponse, GROUP extends AbstractApiMethod<REQUEST, RESPONSE>> RESPONSE executeWithError(ApiRequest.ApiRequestBuilder<REQUEST, RESPONSE, GROUP> request) {
        // The loop runs while count++ < 3, so counts 0, 1 and 2 give three attempts. Every error
        // is reported through the event before the code decides what to do next, so one call can
        // fire up to three error events. INVALID_PARTNER_LOGIN or a hard-stop code ends the loop
        // at once. Nothing is thrown from here; after a failure the result is null.
        var count = 0;
        AtomicReference<RESPONSE> returnValue = new AtomicReference<>();
        AtomicReference<PandoraException> errorValue = new AtomicReference<>();
        // Example: attempt one fails with INVALID_AUTH_TOKEN, login succeeds, and attempt two
        // comes back OK, so its parsed response is returned.
        while (count++ < 3) {
            // Up to three attempts
            returnValue.set(null);
            errorValue.set(null);
            var response = request.buildAndSend();
            response.ifOk(ok -> returnValue.set(ok.parseResponse()));
            response.ifError(error -> errorValue.set(new PandoraException(error)));
            if (errorValue.get() != null) {
                // There has been an error
                // Give the event handler a heads up
                PandoraExceptionEvent.EVENT.invoker().onError(this, errorValue.get());

                // Attempt a reconnection...
                if (errorValue.get().Fault == ErrorCode.INVALID_AUTH_TOKEN) {
                    // Without stored credentials, an expired token is simply retried as is. With
                    // them, the partner token is dropped too, as it may be the one that expired.
                    if (username.get() != null && password.get() != null) {
                        // login runs inline on this thread, because a queued login would wait
                        // behind the task now running. The next pass of the loop then sends the
                        // request again.
                        partnerLogin.set(null);
                        login(username.get(), password.get());
                    }
                } else if (errorValue.get().Fault == ErrorCode.INVALID_PARTNER_LOGIN || errorValue.get().Fault.isHardStop()) {
                    // Stop retrying
                    break;
                }
            }
            if (returnValue.get() != null) {
                return returnValue.get();
            }
        }
        // Reached after three failures or a break, when returnValue is null, so callers store
        // null.
        return returnValue.get();
    }

    // Getters
    public AtomicReference<String> getCurrentStationId() {
        // Returns the shared reference itself rather than its value, so callers on any thread can
        // see and replace the state that queued tasks write.
        return currentStationId;
    }

    public AtomicReference<AudioFormat> getAudioFormat() {
        return audioFormat;
    }

    public AtomicBoolean getIsSongLoved() {
        return isSongLoved;
    }

    public AtomicBoolean getIsSongHated() {
        return isSongHated;
    }

    public AtomicReference<Auth.PartnerLogin.Response> getPartnerLogin() {
        return partnerLogin;
    }

    public AtomicReference<AbstractUserData<?>> getUserLogin() {
        return userLogin;
    }

    public AtomicReference<User.GetStationList.Response> getStationList() {
        return stationList;
    }

    public AtomicReference<Sod_v3.Search.Response> getAdvancedSearchResults() {
        return advancedSearchResults;
    }

    public AtomicReference<Station.CreateStation.Response> getCreateStationResults() {
        return createStationResults;
    }

    public AtomicReference<Station.GetPlaylist.Response> getStationPlaylistResults() {
        return stationPlaylistResults;
    }
}
