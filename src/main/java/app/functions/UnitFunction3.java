/*
 * Kotlin three-argument function that ignores its arguments and returns Unit.INSTANCE; INSTANCE
 * lets callers share one object.
 */
package app.functions;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class UnitFunction3 extends Lambda implements Function3 {
  public static final UnitFunction3 INSTANCE = new UnitFunction3();

  @Override
  public Object invoke(Object p1, Object p2, Object p3) {
    return Unit.INSTANCE;
  }

  public UnitFunction3() {
    super(3);
  }
}
