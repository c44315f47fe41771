/*
 * Turns numbers into display text: a locale-formatted count, or a byte size split into a number
 * and a unit.
 */
package app.util;

import java.util.Locale;

/**
 * Counts and sizes for the progress texts. Plain byte sizes use AdUtils.formatFileSize.
 */
public class FileSizeFormatter {
    public static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    public static String formatCount(int count) {
        // The default locale decides the digits used.
        return String.format(Locale.getDefault(), "%d", count);
    }

    /** A size split into number and unit, e.g. 1536 gives {"1.5", "KB"}. */
    public static String[] formatParts(long bytes) {
        double value = bytes;
        int unit = 0;
        // The loop divides by 1024 until the value drops below 1024 or the largest unit, TB, is
        // reached. For example, 5242880 bytes gives 5.0 MB, and 2048 TB stays as "2048.0" TB.
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        // Sizes under 1024 bytes keep their exact integer, so 512 gives {"512", "B"}. Larger sizes
        // get one decimal, and the default locale may use a comma for it.
        String number = unit == 0 ? String.valueOf(bytes) : String.format(Locale.getDefault(), "%.1f", value);
        return new String[]{number, UNITS[unit]};
    }
}
