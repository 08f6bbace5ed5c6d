/*
 * Groups the review page's views as final fields: the text box, the rating widget, the image list,
 * a title text and the nested title bar binding. The constructor only stores what it is given and
 * does no lookup, so whoever builds it must find each view first. getRoot returns the LinearLayout
 * root, typed narrower than ViewBinding's View so callers need no cast.
 */
package app.binding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belvitec.game.app.ui.widget.RatingView;

/** Binding of game_activity_comment (the write-a-review page). */
public final class CommentBinding implements ViewBinding {
    public final LinearLayout root;
    public final EditText etComment;
    public final RatingView ratingView;
    public final RecyclerView rvImage;
    public final TitleBarBinding toolbar;
    public final TextView tvCommentTitle;

    public CommentBinding(LinearLayout root, EditText etComment, RatingView ratingView, RecyclerView rvImage,
                          TitleBarBinding toolbar, TextView tvCommentTitle) {
        this.root = root;
        this.etComment = etComment;
        this.ratingView = ratingView;
        this.rvImage = rvImage;
        this.toolbar = toolbar;
        this.tvCommentTitle = tvCommentTitle;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
