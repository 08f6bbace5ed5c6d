/*
 * Orders comparable values by their own compareTo, through one shared instance whose non-null
 * parameters are checked first; reversed() returns the reverse-order singleton, so reversing twice
 * gets this instance back.
 */
package app.comparator;

import java.util.Comparator;

import v8.Intrinsics;

public final class NaturalOrderComparator implements Comparator<Comparable<Object>> {
    public static final NaturalOrderComparator INSTANCE = new NaturalOrderComparator();

    @Override
    public int compare(Comparable a, Comparable b) {
        Intrinsics.checkNotNullParameter(a, "a");
        Intrinsics.checkNotNullParameter(b, "b");

        return a.compareTo(b);
    }

    @Override
    public final Comparator<Comparable<Object>> reversed() {
        return ReverseOrderComparator.INSTANCE;
    }
}
