/*
 * Holds the message page's root, tab strip, title bar binding and pager, all supplied through the
 * public constructor. Nothing is looked up or checked here; the @NonNull annotations only mark the
 * expected contract for callers.
 */
package databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/** Views of game_activity_message (MessageActivity). */
public final class MessageBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TabLayout tabLayout;
    /**
     * toolbar is a ToolbarBinding rather than a view, so its back icon and title arrive already
     * resolved; its own root is reached through toolbar.root.
     */
    public final ToolbarBinding toolbar;
    public final ViewPager2 viewPager;

    public MessageBinding(@NonNull ConstraintLayout root, @NonNull TabLayout tabLayout, @NonNull ToolbarBinding toolbar,
            @NonNull ViewPager2 viewPager) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
