/*
 * Declares an empty public class with no fields or methods at all.
 */
package app.popup;

public class Placeholder {
}
