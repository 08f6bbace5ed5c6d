/*
 * Keeps the six views of a news row for whoever binds it. The constructor stores each reference as
 * given, and getRoot returns rootLayout.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Hand-written binding of game_detail_news_item_layout; the root is also the clickable secondaryView. */
public final class NewsItemBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView ivImage;
    public final ConstraintLayout secondaryView;
    public final TextView tvContent;
    public final TextView tvTitle;
    public final TextView tvType;

    /**
     * rootLayout and secondaryView may be the same ConstraintLayout; both fields are kept, so
     * clicks can be set on secondaryView while getRoot still returns rootLayout.
     */
    public NewsItemBinding(ConstraintLayout rootLayout, ImageView ivImage, ConstraintLayout secondaryView, TextView tvContent,
                           TextView tvTitle, TextView tvType, int variant) {
        this.rootLayout = rootLayout;
        this.ivImage = ivImage;
        this.secondaryView = secondaryView;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
        this.tvType = tvType;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
