/*
 * Log severities ordered from debug up to error, with LevelNone last.
 */
package app.log;

public enum LogLevel {
    LevelDebug,
    LevelInfo,
    LevelWarning,
    LevelError,
    LevelNone
}
