/*
 * An empty marker event; subscribers react to its type alone.
 */
package app.model.event;

public class ScreenOffEvent {
}
