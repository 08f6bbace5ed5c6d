/*
 * Checked exception carrying only a detail message, so callers must catch it or declare it.
 */
package app.util;

public class BadValueException extends Exception {
    public BadValueException(String detailMessage) {
        super(detailMessage);
    }
}
