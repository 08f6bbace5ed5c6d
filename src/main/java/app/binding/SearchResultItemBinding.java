/*
 * Holds one search result row's icon, name, server text, description and TagView under a
 * ConstraintLayout root, which getRoot returns. The constructor only stores the references it is
 * given.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.belvitec.game.app.ui.widget.TagView;

/** Hand-written binding of game_search_result_item_layout: one game found by a search. */
public final class SearchResultItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView ivIcon;
    public final TagView tagView;
    public final TextView tvDesc;
    public final TextView tvName;
    public final TextView tvServer;

    /**
     * The three TextViews arrive as tvDesc, tvName and tvServer, in alphabetical order, so a
     * caller must match that order.
     */
    public SearchResultItemBinding(ConstraintLayout root, ImageView ivIcon, TagView tagView, TextView tvDesc, TextView tvName, TextView tvServer) {
        this.root = root;
        this.ivIcon = ivIcon;
        this.tagView = tagView;
        this.tvDesc = tvDesc;
        this.tvName = tvName;
        this.tvServer = tvServer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
