// Stand-in for Google Mobile Ads (play-services-ads, not served):
// InitializationStatus.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
