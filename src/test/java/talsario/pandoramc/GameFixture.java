package talsario.pandoramc;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import musicservice.MusicService;
import net.fabricmc.loader.launch.Launcher;
import net.minecraft.class_310;
import net.minecraft.client.main.Main;
import talsario.pandoramc.pandora.Pandora;
import talsario.pandoramc.pandora.events.PandoraExceptionEvent;
import talsario.pandoramc.pandora.exceptions.PandoraException;

/**
 * Starts the music-service stand-in and the game with the mod once per test run, as the start
 * script does, and drives it through the game's terminal commands.
 */
public final class GameFixture {
    public static final String EMAIL = "listener@example.com";
    public static final String PASSWORD = "radio1234";

    public static MusicService server;
    /** What the licence check left in Pandora.canUsePandora at start. */
    public static boolean licensedAtStart;
    public static final List<PandoraException> errors = new CopyOnWriteArrayList<>();

    private GameFixture() {
    }

    public static synchronized void boot() throws IOException {
        if (server != null) return;
        server = MusicService.start(0);
        Path config = Path.of("config");
        Files.createDirectories(config);
        Files.write(config.resolve("pandoramc.cfg"), List.of("[proxy]", "proxyEnabled=true", "proxyAddress=127.0.0.1",
                "proxyPort=" + server.getPort(), "[ssl]", "bypassInsecureSSLInDev=true"));
        Launcher.init();
        licensedAtStart = Pandora.canUsePandora.get();
        PandoraExceptionEvent.EVENT.register((pandora, exception) -> errors.add(exception));
        Main.start();
    }

    /** Boots once, then leaves no screen open, signed out, behind the licence check as the tests are. */
    public static void reset() throws IOException {
        boot();
        Pandora.canUsePandora.set(true);
        if (PandoraMC.PANDORA.isLoggedIn()) PandoraMC.PANDORA.queueLogout();
        settle();
        class_310.method_1551().method_1507(null);
        errors.clear();
    }

    /** Waits until every task queued so far, with its callback, has run. */
    public static void settle() {
        AtomicBoolean done = new AtomicBoolean();
        PandoraMC.PANDORA.addToQueue(() -> done.set(true));
        until("the queued tasks", done::get);
    }

    public static void signIn() throws IOException {
        reset();
        PandoraMC.PANDORA.queueLogin(EMAIL, PASSWORD.toCharArray());
        until("logged in", PandoraMC.PANDORA::isLoggedIn);
    }

    /** Signs in and opens the main screen once it lists the starting account's station. */
    public static void openStationList() throws IOException {
        signIn();
        command("key 297");
        untilShown("text \"The Copper Lanterns Radio\" at 92,54");
        settle();
    }

    public static String command(String line) {
        return Main.command(line);
    }

    public static String show() {
        return Main.command("show");
    }

    public static void click(int x, int y) {
        command("click " + x + " " + y);
    }

    /** Waits up to ten seconds for the condition, failing with what the screen shows. */
    public static void until(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what + "\n" + show());
            command("wait 50");
        }
    }

    public static void assertShown(String text) {
        String shown = show();
        assertTrue(shown.contains(text), shown);
    }

    public static void untilShown(String text) {
        until("\"" + text + "\" on screen", () -> show().contains(text));
    }
}
