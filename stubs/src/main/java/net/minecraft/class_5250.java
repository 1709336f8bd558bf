// Stand-in for Minecraft 1.16's MutableText (intermediary class_5250): text whose formatting can be changed.
package net.minecraft;

public interface class_5250 extends class_2561 {
    /**
     * formatted: applies the formatting and returns this text.
     */
    class_5250 method_27692(class_124 formatting);
}
