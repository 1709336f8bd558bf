// Stand-in for Minecraft 1.16's LiteralText (intermediary class_2585): text that is exactly the given string.
package net.minecraft;

public class class_2585 extends class_2554 {
    public static final class_2585 field_24366 = new class_2585("");

    private final String string;

    public class_2585(String string) {
        this.string = string;
    }

    @Override
    public String getString() {
        return string;
    }
}
