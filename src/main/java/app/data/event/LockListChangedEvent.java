/*
 * Empty event type; posting it signals subscribers without any data.
 */
package app.data.event;

public class LockListChangedEvent {
}
