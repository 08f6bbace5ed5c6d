package k5;

import e5.a0_2;

public final class d_2 {

    /** True if {@code java.sql} types are available. */
    public static final boolean a_5;
    public static a0_2 b_3;
    public static a0_2 c;
    public static final a0_2 d;

    static {
        boolean available = false;
        try {
            // Probes for the java.sql types. When they are absent, all three factories stay null
            // and a_5 is false.
            Class.forName("java.sql.Date");
            available = true;
        } catch (ClassNotFoundException ignored) {
        }
        a_5 = available;
        if (available) {
            b_3 = a_2.b;
            c = b.b;
            d = c_2.b;
        } else {
            b_3 = null;
            c = null;
            d = null;
        }
    }
}
