/*
 * Builds, once when the class loads, an insertion-ordered set holding ia.b.l applied to six fixed
 * c0_2 values, and publishes it as ignoredClassIds.
 */
package app.builtins;

import ia.c_2;

import java.util.LinkedHashSet;
import java.util.Set;

import s9.c0_2;

public final class BuiltinClassIds {
    public static final BuiltinClassIds instance = null;
    public static final Set<ia.b> ignoredClassIds;

    static {
        Iterable names = n1.c_2.s(new c_2[]{
                c0_2.a,
                c0_2.h,
                c0_2.i,
                c0_2.c,
                c0_2.d,
                c0_2.f
        });
        // LinkedHashSet keeps the listed order and drops repeats.
        LinkedHashSet<ia.b> set = new LinkedHashSet<>();

        for (c_2 name : (Iterable<c_2>) names) {
            set.add(ia.b.l(name));
        }

        ignoredClassIds = set;
        ia.b.l(c0_2.g);
    }
}
