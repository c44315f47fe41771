/*
 * Fieldless event; receivers act on its type, not on any payload.
 */
package app.bus.event;

public class ShowTouchDismissEvent {
}
