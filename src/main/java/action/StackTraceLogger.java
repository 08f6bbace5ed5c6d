/*
 * Logs the current thread's stack, one frame per line under the "ActionManager" tag, as a
 * no-argument Kotlin function object that returns Unit; a shared instance is provided.
 */
package action;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import logging.Logger;

public final class StackTraceLogger extends Lambda implements Function0 {
  public static final StackTraceLogger instance = new StackTraceLogger();

  // Logs every frame of the current thread's stack.
  @Override
  public Object invoke() {
    StackTraceElement[] stack = Thread.currentThread().getStackTrace();
    Intrinsics.checkNotNullExpressionValue(stack, "currentThread().stackTrace");
    int length = stack.length;
    int i = 0;
    while (i < length) {
      StackTraceElement it = stack[i];
      i++;
      Logger.logDefault("ActionManager", String.valueOf(it), null, 4);
    }
    return Unit.INSTANCE;
  }

  public StackTraceLogger() {
    // Arity 0 matches Function0, so the lambda takes no arguments.
    super(0);
  }
}
