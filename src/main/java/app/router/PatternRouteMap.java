/*
 * Maps route keys to values with a fallback lookup. When a key has no exact entry, get retries
 * with the part before the query separator and then scans every key containing a backslash as a
 * regular expression. The other overrides only guard against non-String keys, returning false,
 * null or the given default instead of touching the map.
 */
package app.router;

import java.util.HashMap;
import java.util.regex.Pattern;

import jb.o;

import v8.i_2;

public final class PatternRouteMap<V> extends HashMap<String, V> {

    @Override
    public final boolean containsKey(Object obj) {
        return (obj == null ? false : !(obj instanceof String)) ? false : super.containsKey((String) obj);
    }

    @Override
    public final V get(Object obj) {
        boolean isNull = obj == null;
        if (!isNull && !(obj instanceof String)) {
            return null;
        }

        String key = (String) obj;
        String path = null;
        if (key != null) {
            V value = (V) super.get(key);
            if (value == null) {
                // Retry without the query string, then try the keys that hold a regular expression
                int queryIndex = o.Q(key, '?', 0, false, 6);
                // Only a positive index cuts the key; the prefix is kept in path so the pattern
                // scan below can test it too.
                if (queryIndex > 0) {
                    path = key.substring(0, queryIndex);
                    i_2.e(path, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
                    value = (V) super.get(path);
                    if (value != null) {
                        return value;
                    }
                }
                // HashMap iteration order is unspecified, so when several patterns match, which
                // one wins is not fixed. Each candidate is compiled again on every miss, and a key
                // that is not a valid expression makes Pattern.compile throw.
                for (String candidate : super.keySet()) {
                    if (candidate != null && o.L(candidate, "\\", false, 2)) {
                        Pattern pattern = Pattern.compile(candidate);
                        // find accepts a match anywhere in the text rather than the whole key; the
                        // full key is tried before the path without its query.
                        if (pattern.matcher(key).find() || (path != null && pattern.matcher(path).find())) {
                            return (V) super.get(candidate);
                        }
                    }
                }
                return null;
            }
            return value;
        }
        // A null key ends here with null even if the map holds an entry under null.
        return null;
    }

    @Override
    public final V getOrDefault(Object obj, V defaultValue) {
        return (obj == null ? false : !(obj instanceof String)) ? defaultValue : (V) super.getOrDefault((String) obj, defaultValue);
    }

    @Override
    public final V remove(Object obj) {
        return (obj == null ? false : !(obj instanceof String)) ? null : (V) super.remove((String) obj);
    }

    @Override
    public final boolean remove(Object obj, Object value) {
        return (obj == null ? false : !(obj instanceof String)) ? false : super.remove((String) obj, value);
    }
}
