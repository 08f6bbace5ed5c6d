/*
 * Holds the same views as MainTabsBinding: a ConstraintLayout root, a ViewPager2, a Material
 * TabLayout and a nested TitleBarBinding. Here the constructor takes the pager before the tabs, so
 * positional calls differ between the two classes.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class PagerWithTabsBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final TitleBarBinding titleBar;

    public PagerWithTabsBinding(
            @NonNull ConstraintLayout root,
            @NonNull ViewPager2 pager,
            @NonNull TabLayout tabs,
            @NonNull TitleBarBinding titleBar
    ) {
        this.root = root;
        this.pager = pager;
        this.tabs = tabs;
        this.titleBar = titleBar;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
