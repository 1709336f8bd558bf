/*
 * Checks what starting the game leaves in place, and how the mod's screens behave at the top
 * level. The tests cover the values set by boot(), the key that opens the main screen, and the
 * region notice shown when the licence is refused. The client is reached through
 * class_310.method_1551(); a screen is set with method_1507 and read back from field_1755. The
 * licence flag is shared by all tests in the run, so the test that clears it restores it in a
 * finally block.
 */
package talsario.pandoramc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static talsario.pandoramc.GameFixture.*;

import java.io.IOException;

import javax.net.ssl.HttpsURLConnection;

import org.junit.jupiter.api.Test;

import net.minecraft.class_2585;
import net.minecraft.class_310;
import net.minecraft.class_437;
import talsario.pandoramc.guis.screens.AddStationScreen;
import talsario.pandoramc.guis.screens.CreateAccountScreen;
import talsario.pandoramc.guis.screens.MainScreen;
import talsario.pandoramc.guis.screens.StationInformationScreen;
import talsario.pandoramc.pandora.Pandora;
import talsario.pandoramc.pandora.PandoraConfig;
import talsario.pandoramc.vlc.InteropObjects;

class StartTest {

    @Test
    void startReadsTheConfigAndSendsTheLicenceCheck() throws IOException {
        boot();
        assertEquals("pandoramc", PandoraMC.MOD_ID);
        assertEquals(server.getPort(), PandoraConfig.proxyPort);
        // The dev bypass accepts the stand-in's self-signed key.
        assertTrue(HttpsURLConnection.getDefaultHostnameVerifier().verify("tuner.pandora.com", null));
        // The licence stand-in refuses.
        assertFalse(licensedAtStart);
        assertNotNull(InteropObjects.mediaPlayer);
    }

    @Test
    void openKeyOpensTheMainScreenOverTheGameOrAnotherScreen() throws IOException {
        reset();
        // The key sent as 296 opens no screen, while 297 opens the main screen.
        command("key 296");
        assertTrue(show().startsWith("screen: none"));
        command("key 297");
        assertTrue(show().startsWith("screen: " + MainScreen.class.getName()));

        // An anonymous subclass gives a distinct screen object to return to.
        class_437 other = new class_437(new class_2585("Other")) {};
        class_310.method_1551().method_1507(other);
        command("key 297");
        assertTrue(show().startsWith("screen: " + MainScreen.class.getName()));
        // The back button returns to the screen it was opened over.
        click(5, 5);
        // Identity, not class, is checked: the very screen that was open must come back.
        assertSame(other, class_310.method_1551().field_1755);
    }

    @Test
    void withTheLicenceRefusedEachScreenShowsOnlyTheNoticeAndBack() throws IOException {
        reset();
        // Cleared after reset(), since reset() sets the flag to true.
        Pandora.canUsePandora.set(false);
        try {
            // Each screen gets a null parent, so its back button leaves no screen open, as checked
            // below.
            for (class_437 screen : new class_437[]{new MainScreen(null), new CreateAccountScreen(null), new AddStationScreen(null),
                    new StationInformationScreen(null, null)}) {
                class_310.method_1551().method_1507(screen);
                String shown = show();
                assertTrue(shown.contains("text \"Pandora is not available in this region.\""), shown);
                // Exactly one line for a button, field, slider or list: the back button.
                assertEquals(1, shown.lines().filter(line -> line.matches("(button|field|slider|list) .*")).count(), shown);
                // The back button spans 1,1 to 21,21, so click(5,5) lands on it.
                assertTrue(shown.contains("button \"\" at 1,1 20x20\ntexture pandoramc:textures/gui/back2.png"), shown);
                // Where the signed-out forms would be: nothing there, nothing thrown.
                click(150, 123);
                click(5, 5);
                assertTrue(show().startsWith("screen: none"));
            }
        } finally {
            // Restored whatever happens, because later tests in the same run expect the licence to
            // be granted.
            Pandora.canUsePandora.set(true);
        }
    }
}
