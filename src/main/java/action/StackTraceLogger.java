package action;

import k8.m_2;

import logging.Logger;

import u8.a_2;

import v8.i_2;
import v8.k_2;

public final class StackTraceLogger extends k_2 implements a_2 {
  public static final StackTraceLogger instance = new StackTraceLogger();

  // Logs every frame of the current thread's stack.
  @Override
  public Object e() {
    StackTraceElement[] stack = Thread.currentThread().getStackTrace();
    i_2.e(stack, "currentThread().stackTrace");
    // Frames are logged in the order getStackTrace returns them. An empty array logs nothing.
    int length = stack.length;
    int i = 0;
    while (i < length) {
      StackTraceElement it = stack[i];
      i++;
      Logger.logDefault("ActionManager", String.valueOf(it), null, 4);
    }
    return m_2.a;
  }

  public StackTraceLogger() {
    super(0);
  }
}
