package app.checks;

import androidx.activity.result.c_2;

import java.io.IOException;
import java.util.List;

import app.json.s_2;

import v8.i_2;

/**
 * Utility for miscellaneous checks and string building.
 */
public final class NullCheckHelper {

    /**
     * Throws a {@link NullPointerException} naming the parameter if the flag is zero.
     */
    public static void checkNotNull(int present, String paramName) {
        if (present == 0) {
            NullPointerException ex = new NullPointerException(paramName + " must not be null");
            i_2.j(ex, i_2.class.getName());
            throw ex;
        }
    }

    /**
     * Appends the list and the character, then returns the builder's text.
     */
    public static String appendListAndChar(StringBuilder builder, List list, char c) {
        builder.append(list);
        builder.append(c);
        return builder.toString();
    }

    /**
     * Appends two values read from the given object around the separator.
     */
    public static String appendFormatted(s_2 bean, StringBuilder builder, String separator) throws IOException {
        builder.append(c_2.f(bean.w()));
        builder.append(separator);
        builder.append(bean.h());
        return builder.toString();
    }
}
