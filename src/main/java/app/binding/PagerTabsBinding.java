/*
 * Holds a ConstraintLayout root with a ViewPager2 and a Material TabLayout, stored exactly as
 * passed. Unlike the similar tab bindings it has no title bar, and nothing here connects the tabs
 * to the pager.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class PagerTabsBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final TabLayout tabLayout;

    public PagerTabsBinding(
            @NonNull ConstraintLayout root,
            @NonNull ViewPager2 viewPager,
            @NonNull TabLayout tabLayout
    ) {
        this.root = root;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
