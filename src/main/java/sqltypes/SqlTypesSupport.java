package sqltypes;

import e5.a0_2;

public final class SqlTypesSupport {

    /** True if {@code java.sql} types are available. */
    public static final boolean SUPPORTS_SQL_TYPES;
    public static a0_2 DATE_FACTORY;
    public static a0_2 TIME_FACTORY;
    public static final a0_2 TIMESTAMP_FACTORY;

    static {
        boolean available = false;
        try {
            // Probes for the java.sql types. When they are absent, all three factories stay null
            // and SUPPORTS_SQL_TYPES is false.
            Class.forName("java.sql.Date");
            available = true;
        } catch (ClassNotFoundException ignored) {
        }
        SUPPORTS_SQL_TYPES = available;
        if (available) {
            DATE_FACTORY = SqlDateTypeAdapter.FACTORY;
            TIME_FACTORY = SqlTimeTypeAdapter.FACTORY;
            TIMESTAMP_FACTORY = SqlTimestampTypeAdapter.FACTORY;
        } else {
            DATE_FACTORY = null;
            TIME_FACTORY = null;
            TIMESTAMP_FACTORY = null;
        }
    }
}
