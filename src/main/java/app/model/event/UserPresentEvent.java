/*
 * An empty marker event, told apart from others by its type.
 */
package app.model.event;

public class UserPresentEvent {
}
