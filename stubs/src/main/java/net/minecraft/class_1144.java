// Stand-in for Minecraft 1.16's SoundManager (intermediary class_1144): there is no audio, so it counts the sounds asked for.
package net.minecraft;

import java.util.concurrent.atomic.AtomicInteger;

public class class_1144 {
    private final AtomicInteger played = new AtomicInteger();
    private volatile class_2960 lastSound;

    public void play(class_2960 sound) {
        lastSound = sound;
        played.incrementAndGet();
    }

    public int getPlayedCount() {
        return played.get();
    }

    public class_2960 getLastSound() {
        return lastSound;
    }
}
