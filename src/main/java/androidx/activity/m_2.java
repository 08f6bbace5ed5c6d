/*
 * Static helpers: a five-part StringBuilder join, and a label lookup that maps codes 1 to 6 to
 * stage names and any other code to the literal text "null".
 */
package androidx.activity;

public final class m_2 {
    public static StringBuilder a(String str, int i, String str2, int i2, String str3) {
        return new StringBuilder().append(str).append(i).append(str2).append(i2).append(str3);
    }

    public static String b(int i) {
        switch (i) {
            case 1:
                return "INITIALIZE";
            case 2:
                return "RESOURCE_CACHE";
            case 3:
                return "DATA_CACHE";
            case 4:
                return "SOURCE";
            case 5:
                return "ENCODE";
            case 6:
                return "FINISHED";
            default:
                return "null";
        }
    }
}
