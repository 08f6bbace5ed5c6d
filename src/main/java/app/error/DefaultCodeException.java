package app.error;

import kotlin.jvm.internal.Intrinsics;

public final class DefaultCodeException extends ApiException {
  public DefaultCodeException() {
    this(0, "", 3);
  }

  // Bit 0 of mask defaults the code to 200, bit 1 defaults the message to an empty string.
  public DefaultCodeException(int code, String msg, int mask) {
    // Example: mask 3 gives code 200 and an empty message, whatever was passed in.
    super((mask & 1) != 0 ? 200 : code, checkMsg((mask & 2) != 0 ? "" : msg));
  }

  private static String checkMsg(String msg) {
    Intrinsics.checkNotNullParameter(msg, "msg");
    return msg;
  }
}
