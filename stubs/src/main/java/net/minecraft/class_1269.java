// Stand-in for Minecraft 1.16's ActionResult (intermediary class_1269).
package net.minecraft;

public enum class_1269 {
    /** SUCCESS */
    field_5812,
    /** CONSUME */
    field_21466,
    /** PASS */
    field_5811
}
