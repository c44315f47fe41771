/*
 * Holds the app key in a mutable public static string field.
 */
package app.util;

/**
 * The key the app sends with its server requests (AppUtils.computeDigestHex).
 */
public class AppConstants {
    public static String appKey = "YOUR_APP_KEY";
}
