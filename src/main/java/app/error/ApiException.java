/*
 * Abstract unchecked base for the app's API errors, keeping the message in a public field.
 */
package app.error;

public abstract class ApiException extends RuntimeException {
  public String message;

  public ApiException(int code, String message) {
    this.message = message;
  }
}
