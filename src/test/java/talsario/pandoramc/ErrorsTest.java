/*
 * Checks how faults from the service reach the player and when the mod tries a call again. Every
 * PandoraException published through the exception event is collected in GameFixture.errors, and
 * faults() reduces that list to its error codes in order. A retry therefore shows as the same code
 * appearing more than once. Each test signs in or resets, queues work on PandoraMC.PANDORA, then
 * calls settle() so all queued tasks and their callbacks have finished before anything is
 * asserted.
 */
package talsario.pandoramc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static talsario.pandoramc.GameFixture.*;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import talsario.pandoramc.pandora.api.ApiRequest;
import talsario.pandoramc.pandora.api.methods.User;
import talsario.pandoramc.pandora.exceptions.ErrorCode;

class ErrorsTest {

    /**
     * errors is a CopyOnWriteArrayList, so this stream reads a snapshot even while the game thread
     * is still adding faults.
     */
    private static List<ErrorCode> faults() {
        return errors.stream().map(error -> error.Fault).collect(Collectors.toList());
    }

    @Test
    void anErrorShowsAToastAndIsLogged() throws IOException {
        reset();
        PandoraMC.PANDORA.queueLogin(EMAIL, "not-the-password".toCharArray());
        settle();
        // The toast appears later on the game thread, so this waits for it. The next check can
        // then read the screen at once.
        untilShown("text \"INVALID_PARTNER_LOGIN\"");
        assertShown("text \"Invalid username or password\"");
        assertTrue(Files.readString(Path.of("logs/test.log"))
                .contains("Pandora has encountered an error: (INVALID_PARTNER_LOGIN: "));
        // A wrong password is not tried again.
        assertEquals(List.of(ErrorCode.INVALID_PARTNER_LOGIN), faults());
    }

    @Test
    void anExpiredTokenLogsInAgainAndRetries() throws IOException {
        signIn();
        PandoraMC.PANDORA.queueRefreshStations();
        settle();
        User.GetStationList.Response list = PandoraMC.PANDORA.getStationList().get();
        // Only user tokens are dropped here, so the partner token from the first login still works
        // for logging in again.
        server.expireTokens(false);
        PandoraMC.PANDORA.queueCreateStation("AR:2");
        PandoraMC.PANDORA.queueRefreshStations();
        settle();
        // Two calls were queued but only one fault is recorded. After the first call fails and the
        // mod logs in again, the second call goes out with the new token.
        assertEquals(List.of(ErrorCode.INVALID_AUTH_TOKEN), faults());
        assertTrue(PandoraMC.PANDORA.isLoggedIn());
        // The list object was replaced, so the refresh queued after the retry did run.
        assertNotSame(list, PandoraMC.PANDORA.getStationList().get());

        // With the partner token expired as well, logging in again starts from partner auth.
        errors.clear();
        server.expireTokens(true);
        PandoraMC.PANDORA.queueRefreshStations();
        settle();
        // Again only one fault, so logging in again does not stall on the dropped partner token.
        assertEquals(List.of(ErrorCode.INVALID_AUTH_TOKEN), faults());
        assertTrue(PandoraMC.PANDORA.isLoggedIn());
    }

    @Test
    void aHardErrorIsNotRetried() throws IOException {
        signIn();
        PandoraMC.PANDORA.queueCreateStation("AR:999");
        settle();
        assertEquals(List.of(ErrorCode.PARAMETER_VALUE_INVALID), faults());
        // No create-station result is stored after a hard error.
        assertNull(PandoraMC.PANDORA.getCreateStationResults().get());
    }

    @Test
    void aFailingRefreshIsTriedThreeTimesThenReported() throws IOException {
        signIn();
        // Clearing the held list makes the key press below lead to a refresh, as the faults
        // asserted show.
        PandoraMC.PANDORA.getStationList().set(null);
        // The server refuses a clock this far off, however often it is asked.
        ApiRequest.setSyncTime(0);
        command("key 297");
        settle();
        assertEquals(List.of(ErrorCode.INSUFFICIENT_CONNECTIVITY, ErrorCode.INSUFFICIENT_CONNECTIVITY,
                ErrorCode.INSUFFICIENT_CONNECTIVITY, ErrorCode.UNKNOWN_ERROR), faults());
        // Index 3 is the fourth fault, the final report. Its inner exception carries the message.
        assertEquals("Unable to refresh the station list", errors.get(3).innerException().getMessage());
    }
}
