/*
 * Captures a generic type at runtime, either from the type argument of an anonymous subclass or
 * from a Type passed in. It stores the type canonicalized, together with its raw class and a
 * cached hash code. Equality compares the stored types with TypeUtils.typesEqual, and toString
 * prints them with TypeUtils.typeToString.
 */
package typeref;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

import types.TypeUtils;

public class TypeToken<T> {
    public final Type type;
    public final Class<? super T> rawType;
    public final int hashCode;

    public TypeToken() {
        // Example: new TypeToken<List<String>>() {} has TypeToken<List<String>> as its generic
        // superclass, which gives type List<String> and raw type List.
        Type superClass = this.getClass().getGenericSuperclass();
        if (superClass instanceof  ParameterizedType) {
            ParameterizedType parameterizedType = (ParameterizedType) superClass;
            if (parameterizedType.getRawType() == TypeToken.class) {
                this.type = TypeUtils.canonicalize(((ParameterizedType)superClass).getActualTypeArguments()[0]);
                this.rawType = (Class<? super T>) TypeUtils.getRawType(type);
                this.hashCode = type.hashCode();
                return;
            }
        } else if (superClass == TypeToken.class) {
            throw new IllegalStateException("TypeToken must be created with a type argument: new TypeToken<...>() {}; When using code shrinkers (ProGuard, R8, ...) make sure that generic signatures are preserved.");
        }
        // Also reached for deeper subclasses, whose superclass is not TypeToken itself.
        throw new IllegalStateException("Must only create direct subclasses of TypeToken");
    }

    public TypeToken(Type type) {
        Objects.requireNonNull(type);
        this.type = TypeUtils.canonicalize(type);
        this.rawType = (Class<? super T>) TypeUtils.getRawType(this.type);
        this.hashCode = this.type.hashCode();
    }

    @Override
    public final boolean equals(Object o) {
        // Tokens compare by type structure through typesEqual, not by identity or by subclass.
        return o instanceof TypeToken && TypeUtils.typesEqual(this.type, ((TypeToken<?>) o).type);
    }

    @Override
    public final int hashCode() {
        return this.hashCode;
    }

    @Override
    public final String toString() {
        return TypeUtils.typeToString(this.type);
    }

}
