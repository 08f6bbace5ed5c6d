/*
 * ApiException variant that throws on a null message before the base constructor runs.
 */
package app.error;

import kotlin.jvm.internal.Intrinsics;

public final class MessageException extends ApiException {
  public MessageException(int code, String msg) {
    super(code, checkMsg(msg));
  }

  private static String checkMsg(String msg) {
    Intrinsics.checkNotNullParameter(msg, "msg");
    return msg;
  }
}
