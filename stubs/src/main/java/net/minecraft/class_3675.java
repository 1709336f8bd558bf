// Stand-in for Minecraft 1.16's InputUtil (intermediary class_3675): the kinds of input code a key binding can hold.
package net.minecraft;

public final class class_3675 {
    private class_3675() {
    }

    /**
     * InputUtil.Type.
     */
    public enum class_307 {
        /** KEYSYM: a GLFW key code */
        field_1668,
        /** SCANCODE: a platform scan code */
        field_1671
    }
}
