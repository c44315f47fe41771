/*
 * An empty marker event; only its class matters to subscribers.
 */
package app.model.event;

public class ScreenOnEvent {
}
