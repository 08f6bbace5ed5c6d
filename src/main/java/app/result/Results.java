/*
 * Generic result provider that offers a shared empty Results instance and a shared empty handler.
 */
package app.result;

public class Results<R> implements ResultProvider<R> {

    public static class NoResult<R> implements ResultHandler<R> {
    }

    public static final Results<?> EMPTY_RESULT = new Results<Void>();

    public static final ResultHandler<?> EMPTY_HANDLER = new NoResult<>();
}
