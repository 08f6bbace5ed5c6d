/*
 * Wraps a title bar view. bind searches it for the back icon and the title text and casts the bar
 * itself to ConstraintLayout, while the public constructor takes views that were already found.
 * MessageBinding and WebBinding each hold one as their toolbar.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The title bar (game_title_bar) as WebActivity reads it: back icon and title. */
public final class ToolbarBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView ivBack;
    public final TextView title;

    public ToolbarBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivBack, @NonNull TextView title) {
        this.root = root;
        this.ivBack = ivBack;
        this.title = title;
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull android.view.View view) {
        // findViewById searches the whole subtree, including the view itself, and returns the
        // first match.
        ImageView ivBack = view.findViewById(com.belvitec.game.app.R.id.iv_back);
        TextView title = view.findViewById(com.belvitec.game.app.R.id.tv_title);
        // Both lookups run before the check, so the message cannot tell which one is missing; it
        // names the bar's own id instead. A bar with no id makes getResourceName throw
        // Resources.NotFoundException rather than this NullPointerException.
        if (ivBack == null || title == null) {
            throw new NullPointerException("Missing required view in " + view.getResources().getResourceName(view.getId()));
        }
        return new ToolbarBinding((ConstraintLayout) view, ivBack, title);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
