/*
 * Declares a factory a whose method returns null for every type, annotation set and y_2 argument
 * passed to it.
 */
package o5;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;

import javax.annotation.Nullable;

public final class z<T> extends m_2<T> {

    public static final m_2.a_2 a = new m_2.a_2() {

        @Nullable
        @Override
        public m_2<?> a(Type type, Set<? extends Annotation> annotations, y_2 moshi) {
            return null;
        }
    };
}
