// Stand-in for the Flurry Analytics SDK internals (not served) that the in-tree telemetry classes use:
// the object a session is bound to while the app is in the foreground.
package app.telemetry;

public class ForegroundContext {
}
