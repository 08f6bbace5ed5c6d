/*
 * Declares a subclass of h5.d_2 with java.sql.Timestamp as its type argument and no members of its
 * own.
 */
package sqltypes;

import java.sql.Timestamp;

public class SqlTimestampDateType extends h5.d_2<Timestamp> {}
