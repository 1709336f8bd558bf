/*
 * Null-safe string checks: for " ", isNullOrEmpty gives false, while isNullOrWhiteSpace, which
 * uses String.isBlank, gives true.
 */
package talsario.pandoramc.pandora.utils;

public final class Extensions {
    private Extensions() {}

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static boolean isNullOrWhiteSpace(String value) {
        return value == null || value.isBlank();
    }
}
