package talsario.pandoramc.pandora.api;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import talsario.pandoramc.pandora.api.methods.Auth;
import talsario.pandoramc.pandora.api.methods.Sod_v3;
import talsario.pandoramc.pandora.api.methods.Station;
import talsario.pandoramc.pandora.api.methods.User;
import talsario.pandoramc.pandora.api.partners.Partner;
import talsario.pandoramc.pandora.api.responses.ResponseHelper;
import talsario.pandoramc.pandora.exceptions.ErrorCode;
import talsario.pandoramc.pandora.misc.AudioFormat;

class ApiRulesTest {

    @Test
    void partnerEncryptionRoundTrips() {
        Partner partner = Partner.ANDROID;
        assertEquals("s3cret pass!", partner.decrypt(partner.encryptPassword("s3cret pass!")));
        // The sync time is four bytes of noise followed by the server's clock.
        assertEquals(1234567890L, partner.decryptSyncTime(partner.encryptPassword("\u0001\u0002\u0003\u00041234567890")));
        // Bodies go out under the other key.
        assertNotEquals(partner.encryptPassword("body"), partner.encrypt("body"));
        assertTrue(partner.encrypt("{\"a\":1}").matches("[0-9a-f]{16}"));
    }

    @Test
    void methodUrlsAndEncryption() {
        assertEquals("?method=user.getStationList", User.GET_STATION_LIST.getMethodUrlString());
        assertEquals("?method=sod_v3.search", Sod_v3.SEARCH.getMethodUrlString());
        assertEquals("?method=auth.partnerLogin", Auth.PARTNER_LOGIN.getMethodUrlString());
        assertEquals("?method=station.getPlaylist", Station.GET_PLAYLIST.getMethodUrlString());
        assertFalse(Auth.PARTNER_LOGIN.encryptArgs());
        assertTrue(Auth.USER_LOGIN.encryptArgs());
    }

    @Test
    void argumentsHoldTheValuesSetAndTheDefaults() {
        JsonObject args = Sod_v3.SEARCH.getRequestFormatter().setArgs("rain", Sod_v3.Search.SEARCH_SONGS).build().buildArgs();
        assertEquals("rain", args.get("query").getAsString());
        assertEquals("TR", args.getAsJsonArray("types").get(0).getAsString());
        assertEquals(20, args.get("count").getAsInt());
        assertFalse(args.has("includeExtraParams"));

        JsonObject login = Auth.USER_LOGIN.getRequestFormatter().setArgs("a@b.c", "pw", "token").build().buildArgs();
        assertEquals("user", login.get("loginType").getAsString());
        assertEquals("token", login.get("partnerAuthToken").getAsString());

        // Every flag given is sent; emailOptIn is the one given false.
        JsonObject user = User.CREATE_USER.getRequestFormatter().setArgs("a@b.c", "pw", 1990, "90210", "female", "US", "token",
                true, true, true, true, true, true, true, true, true, true, false, true, true, true, true, true).build().buildArgs();
        assertEquals(List.of("emailOptIn"), user.entrySet().stream()
                .filter(entry -> entry.getValue().getAsJsonPrimitive().isBoolean() && !entry.getValue().getAsBoolean())
                .map(Map.Entry::getKey).collect(Collectors.toList()));
    }

    @Test
    void responsesOnOkFailAndNoBody() {
        List<String> seen = new ArrayList<>();
        ResponseHelper.createResponse(User.GET_STATION_LIST_CHECKSUM, "{\"stat\":\"ok\",\"result\":{\"checksum\":\"abc\"}}")
                .ifOk(ok -> seen.add(ok.parseResponse().getChecksum()))
                .ifError(error -> seen.add("error"));
        ResponseHelper.createResponse(User.GET_STATION_LIST_CHECKSUM, "{\"stat\":\"fail\",\"message\":\"Wrong password\",\"code\":1002}")
                .ifOk(ok -> seen.add("ok"))
                .ifError(error -> seen.add(error.getErrorCode() + ": " + error.getServerMessage()));
        ResponseHelper.createResponse(User.GET_STATION_LIST_CHECKSUM, null)
                .ifOk(ok -> seen.add("ok"))
                .ifError(error -> seen.add(String.valueOf(error.rawJson)));
        ResponseHelper.createResponse(User.GET_STATION_LIST_CHECKSUM, "<html>")
                .ifError(error -> seen.add("unreadable"));
        assertEquals(List.of("abc", ErrorCode.INVALID_PARTNER_LOGIN + ": Wrong password", "null", "unreadable"), seen);
    }

    @Test
    void errorCodesLookUpAndStop() {
        assertEquals(ErrorCode.INVALID_AUTH_TOKEN, ErrorCode.fromCode(1001));
        assertEquals(ErrorCode.UNKNOWN_ERROR, ErrorCode.fromCode(424242));
        assertFalse(ErrorCode.INVALID_AUTH_TOKEN.isHardStop());
        assertTrue(ErrorCode.USERNAME_ALREADY_EXISTS.isHardStop());
    }

    @Test
    void playlistCursorSkipsAdsAndEnds() {
        String body = "{\"stat\":\"ok\",\"result\":{\"items\":[{\"trackToken\":\"t1\",\"songName\":\"One\"},{\"adToken\":\"ad\"},"
                + "{\"trackToken\":\"t2\",\"songName\":\"Two\",\"additionalAudioUrl\":[\"http://x/128\",\"http://x/192\"]}]}}";
        Station.GetPlaylist.Response[] playlist = new Station.GetPlaylist.Response[1];
        ResponseHelper.createResponse(Station.GET_PLAYLIST, body).ifOk(ok -> playlist[0] = ok.parseResponse());
        assertNull(playlist[0].getCurrentItem());
        assertEquals("One", playlist[0].getNextItem().getSongName());
        Station.GetPlaylist.Response.Item two = playlist[0].getNextItem();
        assertEquals("t2", two.getTrackToken());
        assertEquals("Two", playlist[0].getCurrentItem().getSongName());
        assertArrayEquals(new String[]{"http://x/128", "http://x/192"},
                new String[]{two.getAudioUrl(AudioFormat.HTTP_128_MP3), two.getAudioUrl(AudioFormat.HTTP_192_MP3)});
        assertNull(playlist[0].getNextItem());
    }
}
