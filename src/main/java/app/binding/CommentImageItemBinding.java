/*
 * Stores the three views of one image cell (root, delete icon, photo), so the cell's views are
 * read as fields rather than looked up again.
 */
package app.binding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Binding of game_comment_page_image_item_layout (a photo of the comment page, or its add tile). */
public final class CommentImageItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView ivDelete;
    public final ImageView ivPhoto;

    /**
     * ivDelete and ivPhoto share a type, so passing them swapped still compiles; keep the declared
     * order.
     */
    public CommentImageItemBinding(ConstraintLayout root, ImageView ivDelete, ImageView ivPhoto) {
        this.root = root;
        this.ivDelete = ivDelete;
        this.ivPhoto = ivPhoto;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
