package app.util;

import java.util.regex.Pattern;

public class StringHelper {

    /**
     * Matches runs of one or more tabs, carriage returns or line feeds.
     */
    private static Pattern REPLACE_PATTERN = Pattern.compile("([\t\r\n])+");

    /**
     * Computes the same 31-based polynomial as String.hashCode, with int overflow wrapping. For
     * example, "ab" gives 97*31+98 = 3105. An empty string gives 0, and a null string throws.
     */
    public static int stringHash(String str) {
        int i = 0;
        if (str.length() > 0) {
            char[] charArray = str.toCharArray();
            int hash = 0;
            while (true) {
                if (i >= charArray.length) {
                    i = hash;
                    break;
                } else {
                    hash = (hash * 31) + charArray[i];
                    i++;
                }
            }
        }
        return i;
    }

    public static boolean isNullOrEmpty(String str) {
        // A length of zero or less counts as empty. Since a length is never negative, only a
        // length of zero meets this test.
        return str == null || str.length() <= 0;
    }
}
