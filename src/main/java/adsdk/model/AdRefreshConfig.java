/*
 * Stores the two refresh values as given; nothing here checks that either is positive.
 */
package adsdk.model;

/**
 * Auto refresh of a banner/native placement: every interval seconds, at most count times.
 */
public class AdRefreshConfig {
    public int interval;
    public int count;

    public AdRefreshConfig(int interval, int count) {
        this.interval = interval;
        this.count = count;
    }
}
