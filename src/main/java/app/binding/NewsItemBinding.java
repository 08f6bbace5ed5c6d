package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Hand-written binding of game_detail_news_item_layout; the root is also the clickable secondaryView. */
public final class NewsItemBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    /** iv_image */
    public final ImageView mediaView;
    public final ConstraintLayout secondaryView;
    /** tv_content */
    public final TextView descText;
    /** tv_title */
    public final TextView titleText;
    /** tv_type */
    public final TextView labelText;

    public NewsItemBinding(ConstraintLayout rootLayout, ImageView mediaView, ConstraintLayout secondaryView, TextView descText,
                           TextView titleText, TextView labelText, int variant) {
        this.rootLayout = rootLayout;
        this.mediaView = mediaView;
        this.secondaryView = secondaryView;
        this.descText = descText;
        this.titleText = titleText;
        this.labelText = labelText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
