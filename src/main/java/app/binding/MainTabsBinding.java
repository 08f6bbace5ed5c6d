/*
 * Holds a ConstraintLayout screen with a Material TabLayout, a ViewPager2 and a nested
 * TitleBarBinding. The constructor only stores the references. Nothing here links the tabs to the
 * pager, so the user of the binding must connect them.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class MainTabsBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final TitleBarBinding titleBar;

    @NonNull
    public final ViewPager2 pager;

    public MainTabsBinding(
            @NonNull ConstraintLayout root,
            @NonNull TabLayout tabs,
            @NonNull TitleBarBinding titleBar,
            @NonNull ViewPager2 pager
    ) {
        this.root = root;
        this.tabs = tabs;
        this.titleBar = titleBar;
        this.pager = pager;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
