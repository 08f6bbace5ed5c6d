/*
 * Kotlin one-argument function that ignores its argument and returns Boolean.TRUE; INSTANCE lets
 * callers share one object.
 */
package app.functions;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AlwaysTrueFunction extends Lambda implements Function1 {
    public static final AlwaysTrueFunction INSTANCE = new AlwaysTrueFunction();

    @Override
    public Object invoke(Object t) {
        return Boolean.TRUE;
    }

    public AlwaysTrueFunction() {
        super(1);
    }
}
