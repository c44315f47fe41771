/*
 * Empty event class; a subscriber learns only that it was posted.
 */
package app.bus.event;

public class ConfigUpdatedEvent {
}
