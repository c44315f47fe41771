/*
 * Carries no data; subscribers react to the event's class alone.
 */
package app.bus.event;

public class ConfigCheckEvent {
}
