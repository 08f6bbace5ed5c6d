package k5;

import java.sql.Date;

/**
 * Empty subclass; its only content is java.sql.Date as its supertype's type argument.
 */
public class d_2$a extends h5.d_2<Date> {}
