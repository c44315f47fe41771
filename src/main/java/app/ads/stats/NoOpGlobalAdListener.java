/*
 * Provides a GlobalAdListener with no state or behaviour, usable wherever one must be supplied.
 */
package app.ads.stats;

import adsdk.listener.GlobalAdListener;

/**
 * Declares nothing of its own and only implements GlobalAdListener.
 */
public final class NoOpGlobalAdListener implements GlobalAdListener {
    public NoOpGlobalAdListener() {
    }
}
