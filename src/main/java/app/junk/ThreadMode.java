/*
 * The delivery thread choices, picked from an onEvent method's name suffix.
 */
package app.junk;

public enum ThreadMode {
    PostThread,
    MainThread,
    BackgroundThread,
    Async
}
