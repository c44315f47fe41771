/*
 * Marker event with no state; only its class is meaningful.
 */
package app.data.event;

public class IgnoredEvent {
}
