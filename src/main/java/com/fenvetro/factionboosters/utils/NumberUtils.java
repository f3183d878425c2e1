/*
 * Converts between a count of seconds and compact text such as "1h 30m", the form used for booster
 * durations in lore.
 */
package com.fenvetro.factionboosters.utils;

public final class NumberUtils {
    public static String formatTime(int time) {
        // Splits the seconds into whole days, hours, minutes and seconds, and leaves out units
        // that are zero. Example: 90061 gives "1d 1h 1m 1s", 3600 gives "1h", and 0 gives an empty
        // string.
        int days = time / 86400;
        int hours = (time % 86400) / 3600;
        int minutes = (time % 3600) / 60;
        int seconds = time % 60;

        String formatted = "";

        if (days > 0) {
            formatted += (" " + days + "d");
        }
        if (hours > 0) {
            formatted += (" " + hours + "h");
        }
        if (minutes > 0) {
            formatted += (" " + minutes + "m");
        }
        if (seconds > 0) {
            formatted += (" " + seconds + "s");
        }
        return formatted.trim().replaceAll(",$", "");
    }

    /**
     * Reverses formatTime by adding up each space-separated token by its unit letter: "1h 30m"
     * gives 3600 + 1800 = 5400. Null or empty input returns -1. A token with no unit letter adds
     * nothing, and a token whose rest is not an integer throws NumberFormatException.
     */
    public static int parseTime(String string) {
        if (string == null || string.isEmpty()) return -1;
        String[] values = string.split(" ");
        int total = 0;

        for (int i = 0; i < values.length; i++) {
            if (values[i].contains("d")) {
                total += Integer.valueOf(values[i].replace("d", "")) * 86400;
            }
            if (values[i].contains("h")) {
                total += Integer.valueOf(values[i].replace("h", "")) * 3600;
            }
            if (values[i].contains("m")) {
                total += Integer.valueOf(values[i].replace("m", "")) * 60;
            }
            if (values[i].contains("s")) {
                total += Integer.valueOf(values[i].replace("s", ""));
            }
        }
        return total;
    }
}
