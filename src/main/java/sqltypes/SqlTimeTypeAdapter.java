package sqltypes;

import e5.a0_2;
import e5.h_2;
import e5.n_2;
import e5.w_2;
import e5.z;

import java.io.IOException;
import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Adapter for java.sql.Time. The time format is not thread safe, so every
 * use of it is synchronized.
 */
public final class SqlTimeTypeAdapter extends z<Time> {
    public static final a0_2 FACTORY = new a0_2() {
        @Override
        @SuppressWarnings("unchecked") // we use a runtime check to make sure the 'T's equal
        public <T> z<T> a(h_2 gson, l5.a_2<T> typeToken) {
            // Matches only the exact class java.sql.Time; every other type gets null.
            return typeToken.a == Time.class ? (z<T>) new SqlTimeTypeAdapter() : null;
        }
    };

    /**
     * Uses a 12-hour clock (01 to 12), so the AM/PM marker is required to tell 01:00 PM from 01:00
     * AM.
     */
    public final DateFormat format = new SimpleDateFormat("hh:mm:ss a");

    public SqlTimeTypeAdapter() {
    }

    @Override
    public Time a(m5.a_2 in) throws IOException {
        // 9 marks a null value
        if (in.W() == 9) {
            in.S();
            return null;
        }
        String s = in.U();
        try {
            // The conversion also runs inside the lock, which is released when the method returns.
            synchronized (this) {
                Date date = format.parse(s);
                return new java.sql.Time(date.getTime());
            }
        } catch (ParseException e) {
            throw new n_2(w_2.d(in,
                    androidx.activity.result.c_2.c("Failed parsing '", s, "' as SQL Time; at path ")), e);
        }
    }

    @Override
    public void b(m5.b out, Time value) throws IOException {
        if (value == null) {
            out.r();
            return;
        }
        String s;
        synchronized (this) {
            // Time extends java.util.Date, so the shared format accepts it directly.
            s = format.format(value);
        }
        out.L(s);
    }
}
