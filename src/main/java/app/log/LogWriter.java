/*
 * Log sink that reports error and fallback policies per key and writes entries.
 */
package app.log;

public interface LogWriter {
    LogErrorPolicy getErrorPolicy(String key);
    LogErrorPolicy getFallbackPolicy(String key);
    void log(LogLevel level, String msg, int priority, String tag, String cause);
}
