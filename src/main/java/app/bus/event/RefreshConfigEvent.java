/*
 * Holds no data; its class is the whole message to subscribers.
 */
package app.bus.event;

public class RefreshConfigEvent {
}
