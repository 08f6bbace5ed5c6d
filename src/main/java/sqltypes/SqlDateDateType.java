/*
 * Declares a subclass of h5.d_2 with java.sql.Date as its type argument and no members of its own.
 */
package sqltypes;

import java.sql.Date;

public class SqlDateDateType extends h5.d_2<Date> {}
