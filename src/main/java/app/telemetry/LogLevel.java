/*
 * Names the log severity levels, plus ALL and OFF, in alphabetical order.
 */
package app.telemetry;

public enum LogLevel {
    ALL,
    DEBUG,
    ERROR,
    FATAL,
    INFO,
    OFF,
    TRACE,
    WARN
}
