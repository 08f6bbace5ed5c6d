/*
 * Holds a ConstraintLayout root, a ViewPager2 and a TabLayout. Unlike the Material TabLayout used
 * by the other pager bindings, this tabs field is the app's own widget type from the ui.widget.tab
 * package.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.belvitec.game.app.ui.widget.tab.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class TabPagerBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final ViewPager2 pager;

    public TabPagerBinding(
            @NonNull ConstraintLayout root,
            @NonNull TabLayout tabs,
            @NonNull ViewPager2 pager
    ) {
        this.root = root;
        this.tabs = tabs;
        this.pager = pager;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
