/*
 * Declares a final class with no fields, methods or behaviour.
 */
package app.telemetry;

final public class EmptyHolder {
}
