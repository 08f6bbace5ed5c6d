/*
 * A function that takes a d_2 argument, resolves it through n against the enclosing instance, and
 * converts the result by its runtime type. Null falls back to b_3.e(), u0 and v_2 each get their
 * own conversion, and v_2 passes this function along. Anything else returns t().
 */
package n9;

import ab.d_2;

import k9.g_2;
import k9.u0;

import u8.Function1;

import za.b1_2;
import za.f0_2;
import za.z;

public class a_2 implements Function1 {
    public final b$a a;

    public a_2(b$a a) {
        this.a = a;
    }

    @Override
    public Object invoke(Object o) {
        d_2 argument = (d_2) o;
        g_2 resolved = argument.n(a.this$0);
        if (resolved == null) {
            return (f0_2) a.this$0.b_3.e();
        }
        if (resolved instanceof u0) {
            return z.a((u0) resolved, b1_2.f(resolved.q().h()));
        }
        if (resolved instanceof v_2) {
            return b1_2.p(resolved.q().a(argument), ((v_2) resolved).j0(argument), this);
        }
        return resolved.t();
    }
}
