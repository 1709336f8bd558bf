// Stand-in for Minecraft 1.16's client entry point (net.minecraft.client.main.Main): boots the client, ticks it 20 times a second and takes terminal commands.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_4587;

public final class Main {
    private static final String USAGE = "usage: key <glfw code> | type <text> | click <x> <y> [button] | show | wait <ms> | quit";
    private static final long TICK_MS = 50L;

    private static class_310 client;
    private static volatile int mouseX;
    private static volatile int mouseY;

    private Main() {
    }

    /**
     * Creates the client once and starts the daemon thread that, 20 times a second, fires the end
     * of tick event, ticks the open screen and draws a frame.
     */
    public static synchronized void start() {
        if (client != null) return;
        client = new class_310();
        Thread ticker = new Thread(Main::runTicks, "Client tick");
        ticker.setDaemon(true);
        ticker.start();
    }

    private static void runTicks() {
        long next = System.nanoTime();
        while (true) {
            synchronized (client) {
                try {
                    ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
                } catch (Throwable t) {
                    report("end of tick", t);
                }
                try {
                    class_437 screen = client.field_1755;
                    if (screen != null) screen.method_25393();
                } catch (Throwable t) {
                    report("screen tick", t);
                }
                // This stub draws exactly one frame per tick, at 20 ticks a second, whereas the
                // real client renders frames in its own loop at a rate that does not follow the
                // tick rate.
                renderFrame();
            }
            next += TICK_MS * 1_000_000L;
            long sleep = (next - System.nanoTime()) / 1_000_000L;
            if (sleep < 0) {
                next = System.nanoTime();
                continue;
            }
            try {
                Thread.sleep(sleep);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** Draws the open screen, then the toasts, into a new frame. */
    private static void renderFrame() {
        FrameRecorder.beginFrame();
        try {
            class_4587 matrices = new class_4587();
            class_437 screen = client.field_1755;
            if (screen != null) screen.method_25394(matrices, mouseX, mouseY, 0.0F);
            client.method_1566().method_1996(new class_4587());
        } catch (Throwable t) {
            report("frame", t);
        } finally {
            FrameRecorder.endFrame();
        }
    }

    private static void report(String what, Throwable t) {
        System.err.println("Error in " + what + ": " + t);
        t.printStackTrace();
    }

    /**
     * Runs one terminal command and returns what it prints: "ok" for input and waits, the open
     * screen and the last frame's lines for "show", a usage line for anything unknown.
     */
    public static String command(String line) {
        start();
        String trimmed = line.strip();
        if (trimmed.isEmpty()) return "";
        String[] parts = trimmed.split("\\s+");
        String name = parts[0];
        try {
            switch (name) {
                case "key": {
                    if (parts.length != 2) return USAGE;
                    int code = Integer.parseInt(parts[1]);
                    long window = client.method_22683().method_4490();
                    synchronized (client) {
                        client.field_1774.onKey(window, code, 0, 1, 0);
                        client.field_1774.onKey(window, code, 0, 0, 0);
                    }
                    return "ok";
                }
                case "type": {
                    String text = line.stripLeading().substring("type".length());
                    if (text.startsWith(" ")) text = text.substring(1);
                    long window = client.method_22683().method_4490();
                    synchronized (client) {
                        text.codePoints().forEach(cp -> client.field_1774.onChar(window, cp, 0));
                    }
                    return "ok";
                }
                case "click": {
                    if (parts.length != 3 && parts.length != 4) return USAGE;
                    double x = Double.parseDouble(parts[1]);
                    double y = Double.parseDouble(parts[2]);
                    int button = parts.length == 4 ? Integer.parseInt(parts[3]) : 0;
                    synchronized (client) {
                        mouseX = (int) x;
                        mouseY = (int) y;
                        class_437 screen = client.field_1755;
                        if (screen != null) {
                            screen.method_16014(x, y);
                            // A real mouse is over its target for a frame before it presses.
                            renderFrame();
                            screen.method_25402(x, y, button);
                        }
                        screen = client.field_1755;
                        if (screen != null) screen.method_25406(x, y, button);
                    }
                    return "ok";
                }
                case "show":
                    return show();
                case "wait": {
                    if (parts.length != 2) return USAGE;
                    Thread.sleep(Long.parseLong(parts[1]));
                    return "ok";
                }
                case "quit":
                    return "";
                default:
                    return USAGE;
            }
        } catch (NumberFormatException e) {
            return USAGE;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return "interrupted";
        }
    }

    /** Waits for the next frame, so it reflects the commands before, and prints it. */
    private static String show() throws InterruptedException {
        FrameRecorder.awaitFrameAfter(FrameRecorder.completedFrames(), 2000L);
        StringBuilder out = new StringBuilder();
        class_437 screen = client.field_1755;
        out.append("screen: ").append(screen == null ? "none" : screen.getClass().getName());
        List<String> frame = FrameRecorder.lastFrame();
        for (String drawn : frame) out.append('\n').append(drawn);
        return out.toString();
    }

    /** Starts the game, then runs commands from standard input until "quit" or its end. */
    public static void main(String[] args) throws IOException {
        // The arguments are ignored. The real client entry point parses launch options from them;
        // this one instead takes its input as terminal commands read from standard input.
        start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            String result = command(line);
            if (!result.isEmpty()) System.out.println(result);
            System.out.flush();
            if (line.strip().equals("quit")) break;
        }
        System.exit(0);
    }
}
