package sqltypes;

import e5.a0_2;
import e5.h_2;
import e5.n_2;
import e5.w_2;
import e5.z;

import java.io.IOException;
import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Adapter for java.sql.Date. The date format is not thread safe, so every
 * use of it is synchronized.
 */
public final class SqlDateTypeAdapter extends z<Date> {
    public static final a0_2 FACTORY = new a0_2() {
        @Override
        @SuppressWarnings("unchecked") // we use a runtime check to make sure the 'T's equal
        public <T> z<T> a(h_2 gson, l5.a_2<T> typeToken) {
            // Matches only the exact class java.sql.Date; subclasses and every other type get
            // null, so other factories are consulted.
            return typeToken.a == Date.class ? (z<T>) new SqlDateTypeAdapter() : null;
        }
    };

    /**
     * Built without a locale, so month names follow the default locale. Text written under one
     * locale may fail to parse under another.
     */
    public final DateFormat format = new SimpleDateFormat("MMM d, yyyy");

    public SqlDateTypeAdapter() {
    }

    @Override
    public Date a(m5.a_2 in) throws IOException {
        // 9 marks a null value
        if (in.W() == 9) {
            in.S();
            return null;
        }
        String s = in.U();
        try {
            java.util.Date utilDate;
            // Every call on this adapter shares one format instance, so parsing and formatting
            // both lock on the adapter.
            synchronized (this) {
                utilDate = format.parse(s);
            }
            // Keeps the parsed instant in milliseconds.
            return new Date(utilDate.getTime());
        } catch (ParseException e) {
            // The message carries the bad text and the JSON path.
            throw new n_2(w_2.d(in,
                    androidx.activity.result.c_2.c("Failed parsing '", s, "' as SQL Date; at path ")), e);
        }
    }

    @Override
    public void b(m5.b out, Date value) throws IOException {
        if (value == null) {
            out.r();
            return;
        }
        String s;
        synchronized (this) {
            s = format.format(value);
        }
        out.L(s);
    }
}
