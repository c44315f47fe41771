package app.ads.stats;

import adsdk.listener.AdEventListener2;

/**
 * Declares nothing of its own and only implements AdEventListener2.
 */
public final class NoOpAdEventListener implements AdEventListener2 {
    public NoOpAdEventListener() {
    }
}
