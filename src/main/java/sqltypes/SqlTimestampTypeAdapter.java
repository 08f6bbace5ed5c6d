/*
 * Converts Timestamp values through the adapter obtained for java.util.Date. On reading, a
 * non-null Date becomes a Timestamp with the same millisecond time. On writing, the Timestamp is
 * handed over as the Date it extends.
 */
package sqltypes;

import e5.a0_2;
import e5.h_2;
import e5.z;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;

public class SqlTimestampTypeAdapter extends z<Timestamp> {
    public static final a0_2 FACTORY = new a0_2() {
        @Override
        @SuppressWarnings("unchecked") // we use a runtime check to make sure the 'T's equal
        public <T> z<T> a(h_2 gson, l5.a_2<T> typeToken) {
            if (typeToken.a == Timestamp.class) {
                // The Date adapter is looked up only when the requested type is exactly Timestamp;
                // subclasses of Timestamp get null.
                z dateAdapter = gson.c(new l5.a_2<>(Date.class));
                return (z<T>) new SqlTimestampTypeAdapter(dateAdapter);
            } else {
                return null;
            }
        }
    };

    public final z<Date> dateTypeAdapter;

    public SqlTimestampTypeAdapter(z<Date> dateAdapter) {
        this.dateTypeAdapter = dateAdapter;
    }

    @Override
    public Timestamp a(m5.a_2 reader) throws IOException {
        Date date = dateTypeAdapter.a(reader);
        // A null from the date adapter stays null rather than becoming a Timestamp.
        return date != null ? new Timestamp(date.getTime()) : null;
    }

    @Override
    public void b(m5.b writer, Timestamp timestamp) throws IOException {
        // A null timestamp is also passed through, so null handling is left to the date adapter.
        dateTypeAdapter.b(writer, timestamp);
    }
}
