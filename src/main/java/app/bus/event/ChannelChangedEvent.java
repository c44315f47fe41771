/*
 * Marker event with no fields; posting it carries no data beyond its class.
 */
package app.bus.event;

public class ChannelChangedEvent {
}
