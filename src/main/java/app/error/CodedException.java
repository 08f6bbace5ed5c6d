/*
 * Passes code and message straight to the base constructor without a null check.
 */
package app.error;

public final class CodedException extends ApiException {
  public CodedException(int code, String msg) {
    super(code, msg);
  }
}
