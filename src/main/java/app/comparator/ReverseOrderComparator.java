/*
 * Orders comparable values opposite to compareTo by swapping the arguments, so compare(1, 2) calls
 * 2.compareTo(1), which is positive, and 2 sorts first; reversed() returns the natural-order
 * singleton.
 */
package app.comparator;

import java.util.Comparator;

import v8.Intrinsics;

public final class ReverseOrderComparator implements Comparator<Comparable<Object>> {
    public static final ReverseOrderComparator INSTANCE = new ReverseOrderComparator();

    @Override
    public int compare(Comparable a, Comparable b) {
        Intrinsics.checkNotNullParameter(a, "a");
        Intrinsics.checkNotNullParameter(b, "b");

        return b.compareTo(a);
    }

    @Override
    public final Comparator<Comparable<Object>> reversed() {
        return NaturalOrderComparator.INSTANCE;
    }
}
