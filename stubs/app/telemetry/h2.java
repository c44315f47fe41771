// Stand-in for the Flurry Analytics SDK (not served), under the obfuscated name the app uses:
// an add-on module.
package app.telemetry;

public class h2 implements com.flurry.android.FlurryModule {
}
