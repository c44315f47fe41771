// Stand-in for the Flurry Analytics SDK internals (not served) that the in-tree telemetry classes use:
// a listener on the SDK's bus.
package app.telemetry;

public interface EventListener<T extends Event> {
    void onEvent(T event);
}
