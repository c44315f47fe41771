package app.cache;

/**
 * Receives the progress of a clean run (the junk clean screen's JunkCleanListener).
 */
public interface CleanCallback {
}
