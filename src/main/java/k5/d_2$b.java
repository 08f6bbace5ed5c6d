package k5;

import java.sql.Timestamp;

/**
 * Empty subclass; its only content is Timestamp as its supertype's type argument.
 */
public class d_2$b extends h5.d_2<Timestamp> {}
