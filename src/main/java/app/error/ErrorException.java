package app.error;

import v8.i_2;

public final class ErrorException extends ApiException {
  public ErrorException(int code, String msg) {
    super(code, checkMsg(msg));
  }

  /**
   * This is static because it runs inside the super(...) argument list, before the instance
   * exists.
   */
  private static String checkMsg(String msg) {
    i_2.f(msg, "msg");
    return msg;
  }
}
