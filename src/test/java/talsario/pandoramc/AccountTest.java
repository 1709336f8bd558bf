/*
 * UI tests for login, logout and account creation. They drive the running game through
 * GameFixture's text commands (clicks, keys and typing) and check its textual dump of the screen.
 * Each test first resets or signs in. The shared PandoraMC.PANDORA login state, the PandoraConfig
 * values and the fixture's errors list hold the results the assertions read.
 */
package talsario.pandoramc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static talsario.pandoramc.GameFixture.*;

import java.io.IOException;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import net.minecraft.class_310;
import talsario.pandoramc.guis.screens.AddStationScreen;
import talsario.pandoramc.guis.screens.CreateAccountScreen;
import talsario.pandoramc.guis.screens.WhyScreen;
import talsario.pandoramc.pandora.PandoraConfig;
import talsario.pandoramc.pandora.exceptions.ErrorCode;
import talsario.pandoramc.pandora.utils.Time;

class AccountTest {

    /** Right-click focuses and clears a field, then the text is typed into it. */
    private static void fill(int x, int y, String text) {
        command("click " + x + " " + y + " 1");
        command("type " + text);
    }

    private static void openCreateAccount() throws IOException {
        reset();
        command("key 297");
        click(200, 173);
        assertShown("screen: " + CreateAccountScreen.class.getName());
    }

    /**
     * Expects at least one recorded error that has an inner exception, and reads the message of
     * the newest one.
     */
    private static String lastErrorMessage() {
        return errors.get(errors.size() - 1).innerException().getMessage();
    }

    @Test
    void logInSavesTheLoginAndShowsAWrongPassword() throws IOException {
        reset();
        command("key 297");
        fill(150, 85, EMAIL);
        fill(150, 123, PASSWORD);
        assertShown("field \"*********\" at 113,113");
        // This click toggles the password field between masked and plain text; the second click
        // masks it again.
        click(320, 120);
        assertShown("field \"" + PASSWORD + "\" at 113,113");
        click(320, 120);
        assertShown("field \"*********\" at 113,113");

        click(200, 148);
        until("logged in", PandoraMC.PANDORA::isLoggedIn);
        untilShown("button \"Log Out\"");

        // What was saved is read back and filled in on the next start.
        PandoraConfig.email = "";
        // With both values blanked in memory, the checks below pass only if loadConfigs reads back
        // what the login stored.
        PandoraConfig.encryptedPassword = "";
        PandoraMC.CONFIG_HANDLER.loadConfigs();
        reset();
        command("key 297");
        String shown = show();
        assertTrue(shown.contains("field \"" + EMAIL + "\" at 113,75"), shown);
        assertTrue(shown.contains("field \"*********\" at 113,113"), shown);

        fill(150, 123, "wrong-password");
        click(200, 148);
        // A wrong password shows the INVALID_PARTNER_LOGIN error name on screen and leaves the
        // user logged out.
        untilShown("text \"INVALID_PARTNER_LOGIN\"");
        assertFalse(PandoraMC.PANDORA.isLoggedIn());
    }

    @Test
    void logOutReturnsToTheLogin() throws IOException {
        signIn();
        command("key 297");
        untilShown("button \"Log Out\"");
        click(390, 10);
        // until is given a condition rather than a value, so isLoggedIn is read again while it
        // waits.
        until("logged out", () -> !PandoraMC.PANDORA.isLoggedIn());
        untilShown("button \"Log In\"");
    }

    @Test
    void createAccountWithWhyScreensTooltipAndGenderSlider() throws IOException {
        openCreateAccount();
        click(295, 74);
        String shown = show();
        assertTrue(shown.startsWith("screen: " + WhyScreen.class.getName()), shown);
        assertTrue(shown.contains("text \"What makes a good password?\""), shown);
        assertTrue(shown.contains("text \"Your password must be at least six characters"), shown);
        click(5, 5);
        assertShown("screen: " + CreateAccountScreen.class.getName());

        // nanoTime gives each run an address that earlier runs did not use.
        String email = "new" + System.nanoTime() + "@example.com";
        fill(150, 55, email);
        fill(150, 93, "secret12");
        fill(150, 131, "1990");
        fill(250, 131, "12345");
        // The slider snaps to halves: 0.4 gives 0.5 (female), the right end male.
        click(194, 169);
        assertShown("slider \"Gender: Female\" at 113,159 200x20 value 0.50");
        click(310, 169);
        assertShown("slider \"Gender: Male\" at 113,159 200x20 value 1.00");

        click(200, 207);
        untilShown("tooltip \"By creating an account");
        until("account created", PandoraMC.PANDORA::isLoggedIn);
        // A new account has no stations yet, so its empty list opens Add Station.
        untilShown("screen: " + AddStationScreen.class.getName());
    }

    @Test
    void accountFormRefusesEachBadValue() throws IOException {
        openCreateAccount();
        click(200, 207);
        // An empty form is refused for its email first; the test then follows the check order
        // email, password, birth year, zip code, gender.
        assertEquals("Invalid Email Address", lastErrorMessage());
        fill(150, 55, "not an email");
        click(200, 207);
        assertEquals("Invalid Email Address", lastErrorMessage());

        fill(150, 55, "someone@example.com");
        fill(150, 93, "five5");
        click(200, 207);
        assertEquals("Invalid Password Length", lastErrorMessage());

        fill(150, 93, "sixsix");
        // Too many digits, a letter, 1899 and next year are each refused. 1900 is accepted below,
        // since the next error concerns the zip code.
        for (String year : new String[]{"19900000000", "19x0", "1899", String.valueOf(Time.currentYear() + 1)}) {
            fill(150, 131, year);
            click(200, 207);
            assertEquals("Invalid Birth Year", lastErrorMessage(), year);
        }

        fill(150, 131, "1900");
        // This code has the letter O in place of a zero, so the five-character value is refused.
        fill(250, 131, "9021O");
        click(200, 207);
        assertEquals("Invalid Zip Code", lastErrorMessage());

        fill(250, 131, "90210");
        // On the 200-wide slider at x 113, x 120 gives 7/200 = 0.035, which snaps to 0.0, and that
        // end sets no gender.
        click(120, 169);
        click(200, 207);
        assertEquals("A gender must be provided", lastErrorMessage());

        // Every form refusal is recorded under UNKNOWN_ERROR, so only the messages tell the checks
        // apart.
        List<ErrorCode> faults = errors.stream().map(error -> error.Fault).distinct().collect(Collectors.toList());
        assertEquals(List.of(ErrorCode.UNKNOWN_ERROR), faults);
        // After every refusal no one is logged in and the form stays open.
        assertFalse(PandoraMC.PANDORA.isLoggedIn());
        assertTrue(class_310.method_1551().field_1755 instanceof CreateAccountScreen);
    }
}
