// Stand-in helper for the Minecraft 1.16 client: nothing is rendered, each draw call appends a line to the current frame instead.
package net.minecraft.client.main;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FrameRecorder {
    private static final Object LOCK = new Object();
    private static List<String> current;
    private static List<String> last = Collections.emptyList();
    private static long completedFrames;

    private FrameRecorder() {
    }

    public static void beginFrame() {
        synchronized (LOCK) {
            current = new ArrayList<>();
        }
    }

    public static void endFrame() {
        synchronized (LOCK) {
            if (current == null) return;
            last = Collections.unmodifiableList(current);
            current = null;
            completedFrames++;
            LOCK.notifyAll();
        }
    }

    /**
     * Adds a line to the frame being drawn; draws outside a frame are dropped.
     */
    public static void record(String line) {
        synchronized (LOCK) {
            if (current != null) current.add(line);
        }
    }

    public static List<String> lastFrame() {
        synchronized (LOCK) {
            return last;
        }
    }

    public static long completedFrames() {
        synchronized (LOCK) {
            return completedFrames;
        }
    }

    /**
     * Waits until a frame after the given count is complete, or the timeout passes.
     */
    public static void awaitFrameAfter(long count, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        synchronized (LOCK) {
            while (completedFrames <= count) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) return;
                LOCK.wait(left);
            }
        }
    }

    public static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\"";
    }

    /** Whole numbers without decimals, others with up to two. */
    public static String num(float value) {
        if (value == Math.rint(value)) return Integer.toString(Math.round(value));
        String text = String.format(java.util.Locale.ROOT, "%.2f", value);
        return text.replaceAll("0+$", "").replaceAll("\\.$", "");
    }

    public static String color(int argb) {
        return String.format("%08x", argb);
    }
}
