// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which is not served: no network;
// the common type of the stand-in ads.
package com.facebook.ads;

public interface Ad {
}
