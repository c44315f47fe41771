// Stand-in for the Flurry Analytics SDK (not served): FlurryModule, an add-on module.
package com.flurry.android;

public interface FlurryModule {
}
