// Stand-in for the Flurry Analytics SDK (not served), under the obfuscated name the app uses:
// the SDK's runtime check before initialisation; the stand-in needs none.
package app.telemetry;

public class f4 {
    public static void a() {
    }
}
