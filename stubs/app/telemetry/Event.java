// Stand-in for the Flurry Analytics SDK internals (not served) that the in-tree telemetry classes use:
// an event on the SDK's bus.
package app.telemetry;

public class Event {
}
