/*
 * Holds a ConstraintLayout root, a SwipeRefreshLayout, a RecyclerView and a nested
 * TitleBarBinding, with the same field names and constructor order as RefreshListBinding. The list
 * comes before the refresh layout in the arguments, and getRoot returns the root unchanged.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class RefreshListScreenBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final SwipeRefreshLayout refresh;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final TitleBarBinding titleBar;

    public RefreshListScreenBinding(
            @NonNull ConstraintLayout root,
            @NonNull RecyclerView list,
            @NonNull SwipeRefreshLayout refresh,
            @NonNull TitleBarBinding titleBar
    ) {
        this.root = root;
        this.refresh = refresh;
        this.list = list;
        this.titleBar = titleBar;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
