package adsdk.listener;

/**
 * The one listener AdManager holds for the loads of all placements. It declares no callbacks.
 */
public interface GlobalAdListener {
}
