/*
 * A plain holder that pairs a LinearLayout root with a RecyclerView. The constructor stores both
 * references as given, getRoot returns the root, and there is no lookup or inflation here.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class LinearRecyclerBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final RecyclerView recyclerView;

    public LinearRecyclerBinding(
            @NonNull LinearLayout root,
            @NonNull RecyclerView recyclerView
    ) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
