package app.cache;

/**
 * Handed in by the host when it sets up the scan engine; the engine starts only once one is set.
 */
public interface SdkCallback {
}
