/*
 * Immutable holder of two values with value-based equality. equals accepts only another Pair whose
 * first and second are each both null or equal. hashCode combines the two hashes so that equal
 * pairs hash alike.
 */
package app.util;

public final class Pair<A, B> {
    public final A first;
    public final B second;

    public Pair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        // Pair is final, so this exact-class check only rejects objects of other types.
        if (Pair.class != o.getClass()) {
            return false;
        }
        Pair<?, ?> other = (Pair<?, ?>) o;
        if (this.first == null) {
            if (other.first != null) {
                return false;
            }
        } else if (!this.first.equals(other.first)) {
            return false;
        }
        if (this.second == null) {
            if (other.second != null) {
                return false;
            }
        } else if (!this.second.equals(other.second)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int i = 0;
        // The result is (hash(first) + 31) * 31 + hash(second), with null counting as 0 and int
        // overflow wrapping; both null gives 961, and hashes 1 and 2 give 994.
        int hashCode = ((this.first == null ? 0 : this.first.hashCode()) + 31) * 31;
        if (this.second != null) {
            i = this.second.hashCode();
        }
        return hashCode + i;
    }
}
