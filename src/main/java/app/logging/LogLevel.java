/*
 * Declaration order sets severity, and LevelFilteredFactory compares levels by it.
 */
package app.logging;

public enum LogLevel {
    DEBUG, INFO, WARN, ERROR, NONE
}
