// Stand-in for Minecraft 1.16's ToastManager (intermediary class_374): keeps added toasts and draws up to five at the top right each frame.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import net.minecraft.client.main.FrameRecorder;

public class class_374 extends class_332 {
    private static final int MAX_VISIBLE = 5;

    private final class_310 client;
    private final List<Entry> visible = new ArrayList<>();
    private final Deque<class_368> queued = new ArrayDeque<>();

    public class_374(class_310 client) {
        this.client = client;
    }

    /** add */
    public void method_1999(class_368 toast) {
        synchronized (this.visible) {
            this.queued.add(toast);
        }
    }

    /** getGame */
    public class_310 method_1995() {
        return this.client;
    }

    /** draw: each toast gets the milliseconds since its first frame; one that answers HIDE is dropped. */
    public void method_1996(class_4587 matrices) {
        List<Entry> toDraw;
        synchronized (this.visible) {
            while (this.visible.size() < MAX_VISIBLE && !this.queued.isEmpty())
                this.visible.add(new Entry(this.queued.poll()));
            toDraw = new ArrayList<>(this.visible);
        }
        long now = class_156.method_658();
        int y = 0;
        List<Entry> hidden = new ArrayList<>();
        // Toasts here appear and vanish at once, without Minecraft's slide-in and slide-out
        // animation or its toast sounds. This stub also draws them when the HUD is hidden, which
        // Minecraft skips.
        for (Entry entry : toDraw) {
            if (entry.startTime < 0) entry.startTime = now;
            int width = entry.toast.method_29049();
            int height = entry.toast.method_29050();
            int x = this.client.method_22683().method_4486() - width;
            FrameRecorder.record("toast " + entry.toast.getClass().getSimpleName() + " at " + x + "," + y + " " + width + "x" + height);
            matrices.method_22903();
            matrices.method_22904(x, y, 800.0);
            class_368.class_369 visibility = entry.toast.method_1986(matrices, this, now - entry.startTime);
            matrices.method_22909();
            if (visibility == class_368.class_369.field_2209) hidden.add(entry);
            y += height;
        }
        synchronized (this.visible) {
            this.visible.removeAll(hidden);
        }
    }

    private static final class Entry {
        private final class_368 toast;
        private long startTime = -1L;

        private Entry(class_368 toast) {
            this.toast = toast;
        }
    }
}
