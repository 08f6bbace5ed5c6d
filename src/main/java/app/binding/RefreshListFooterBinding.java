/*
 * Holds a ConstraintLayout root with a SwipeRefreshLayout, a RecyclerView and a nested
 * FooterBinding kept as loadMore. Unlike the other refresh-list bindings, its constructor takes
 * the refresh layout before the list, and it has no title bar.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class RefreshListFooterBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final SwipeRefreshLayout refresh;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final FooterBinding loadMore;

    public RefreshListFooterBinding(
            @NonNull ConstraintLayout root,
            @NonNull SwipeRefreshLayout refresh,
            @NonNull RecyclerView list,
            @NonNull FooterBinding loadMore
    ) {
        this.root = root;
        this.refresh = refresh;
        this.list = list;
        this.loadMore = loadMore;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
