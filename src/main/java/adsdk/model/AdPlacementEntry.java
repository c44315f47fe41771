/*
 * Pairs an AdType with a unit id; toString renders TYPE(id), such as ZY_GOOGLE_BANNER(x).
 */
package adsdk.model;

/**
 * One waterfall entry: the ad type and the network's unit id (empty when none is configured).
 */
public class AdPlacementEntry {
    public AdType type;
    public String id;

    public AdPlacementEntry(AdType type, String id) {
        this.type = type;
        this.id = id;
    }

    @Override
    public String toString() {
        return type + "(" + id + ")";
    }
}
