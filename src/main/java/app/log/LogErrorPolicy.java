/*
 * Two error-handling choices, discard or recover, that LogWriter returns per key.
 */
package app.log;

public enum LogErrorPolicy {
    OnErrorDiscard,
    OnErrorRecover,
}
