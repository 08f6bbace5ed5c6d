/*
 * Lets DiffUtil compare two lists by asking a supplied callback about each item pair. DiffUtil
 * first reads the two sizes. It then calls areItemsTheSame, and for the pairs that match it calls
 * areContentsTheSame, always with positions below those sizes.
 */
package app.diff;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/**
 * DiffUtil callback over two lists (null counts as empty) that hands item comparisons to a
 * DiffUtilCallback.
 */
public final class DelegateDiffer<T> extends DiffUtil.Callback {
    private final List<T> oldList;
    private final List<T> newList;
    private final DiffUtilCallback callback;

    /**
     * The callback receives items as Object, so implementations must cast them; the list's type T
     * is not passed through.
     */
    public interface DiffUtilCallback {
        boolean areItemsTheSame(Object oldItem, Object newItem);

        boolean areContentsTheSame(Object oldItem, Object newItem);
    }

    /**
     * The lists are kept by reference, so changing either one while the diff runs would make the
     * sizes and positions disagree.
     */
    public DelegateDiffer(List<T> oldList, List<T> newList, DiffUtilCallback callback) {
        this.oldList = oldList;
        this.newList = newList;
        this.callback = callback;
    }

    @Override
    public int getOldListSize() {
        return oldList == null ? 0 : oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList == null ? 0 : newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        // A null list reports size 0, so DiffUtil never asks for a position in it, and get is
        // never called on null.
        return callback.areItemsTheSame(oldList.get(oldPosition), newList.get(newPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        return callback.areContentsTheSame(oldList.get(oldPosition), newList.get(newPosition));
    }
}
