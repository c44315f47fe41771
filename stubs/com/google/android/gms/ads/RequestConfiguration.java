// Stand-in for Google Mobile Ads (play-services-ads, not served):
// RequestConfiguration: child-directed / under-age tags, max content rating, test device ids, publisher privacy setting.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class RequestConfiguration {
    public final int a;
    public final int b;
    public final String c;
    public final List<String> d;
    public final Object e;

    public RequestConfiguration(int tagForChildDirectedTreatment, int tagForUnderAgeOfConsent, String maxAdContentRating,
             List<String> testDeviceIds, Object publisherPrivacy) {
        a = tagForChildDirectedTreatment;
        b = tagForUnderAgeOfConsent;
        c = maxAdContentRating;
        d = new ArrayList<>(testDeviceIds);
        e = publisherPrivacy;
    }
}
