package talsario.pandoramc.pandora.utils;

import java.time.Year;

public final class Time {
    private Time() {}

    /**
     * @return the current unix time in seconds
     */
    public static long Unix() {
        return System.currentTimeMillis() / 1000L;
    }

    public static int currentYear() {
        return Year.now().getValue();
    }
}
