/*
 * Sets the caller-supplied BooleanRef to true whenever b receives an id equal to b0_2.c; b returns
 * null for every id and a does nothing.
 */
package app.builtins;

import ba.n_2;

import java.util.Objects;

import k9.q0_2;

import kotlin.jvm.internal.Ref;

import s9.b0_2;

public final class ClassFlagSetter implements n_2.c_2 {
    public final Ref.BooleanRef flag;

    @Override
    public n_2.a_2 b(ia.b classId, q0_2 source) {
        if (Objects.equals(classId, b0_2.c)) {
            this.flag.element = true;
        }
        return null;
    }

    @Override
    public void a() {
    }

    public ClassFlagSetter(Ref.BooleanRef flag) {
        this.flag = flag;
    }
}
