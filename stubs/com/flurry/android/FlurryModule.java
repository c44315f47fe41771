// Stand-in for the Flurry Analytics SDK (not served), under the obfuscated name the app uses:
// FlurryModule, an add-on module.
package com.flurry.android;

public interface FlurryModule {
}
