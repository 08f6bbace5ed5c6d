/*
 * Holds a ConstraintLayout root that contains both a RecyclerView and a ViewPager2, stored as
 * passed. The binding does no lookup or inflation, and any link between the list and the pager
 * lives outside this class.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;

public final class RecyclerPagerBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ViewPager2 viewPager;

    public RecyclerPagerBinding(
            @NonNull ConstraintLayout root,
            @NonNull RecyclerView recyclerView,
            @NonNull ViewPager2 viewPager
    ) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.viewPager = viewPager;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
