// Stand-in for Minecraft 1.16's OrderedText (intermediary class_5481): one line of text ready to draw.
package net.minecraft;

public interface class_5481 {
    String getString();

    static class_5481 of(String string) {
        return () -> string;
    }
}
