/*
 * Marker event without fields, told apart from others only by its type.
 */
package app.bus.event;

public class ReferrerRecheckEvent {
}
