/*
 * Holds the views of one review row so the detail tab's adapter can fill them through fields.
 * These are the author's avatar and nick, the rating, the title, the text and the time, an image
 * list, the like and comment counts with their icons, and a bottom divider. The constructor stores
 * all thirteen references positionally, and getRoot returns the LinearLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.belvitec.game.app.ui.widget.RatingView;

/** Hand-written binding of game_detail_review_item_layout (a review row on the detail tab). */
public final class ReviewItemBinding implements ViewBinding {
    public final LinearLayout root;
    public final View dividerBottom;
    public final ImageView ivComments;
    public final ImageView ivLikes;
    public final ImageView ivUserAvatar;
    public final RatingView ratingView;
    /**
     * rvImage is a RecyclerView, so the review's pictures appear only after it gets its own
     * adapter and layout manager.
     */
    public final RecyclerView rvImage;
    public final TextView tvComments;
    public final TextView tvContent;
    public final TextView tvLikes;
    public final TextView tvNick;
    public final TextView tvReviewTitle;
    public final TextView tvTime;

    /**
     * After root, the parameters follow the alphabetical order of the field names, not screen
     * order. Keeping that order is what keeps the same-typed TextViews apart.
     */
    public ReviewItemBinding(LinearLayout root, View dividerBottom, ImageView ivComments, ImageView ivLikes, ImageView ivUserAvatar, RatingView ratingView, RecyclerView rvImage, TextView tvComments, TextView tvContent, TextView tvLikes, TextView tvNick, TextView tvReviewTitle, TextView tvTime) {
        this.root = root;
        this.dividerBottom = dividerBottom;
        this.ivComments = ivComments;
        this.ivLikes = ivLikes;
        this.ivUserAvatar = ivUserAvatar;
        this.ratingView = ratingView;
        this.rvImage = rvImage;
        this.tvComments = tvComments;
        this.tvContent = tvContent;
        this.tvLikes = tvLikes;
        this.tvNick = tvNick;
        this.tvReviewTitle = tvReviewTitle;
        this.tvTime = tvTime;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
