/*
 * Binds one row by finding its four children under a given view and wrapping them together with
 * the row's ConstraintLayout root; the constructor also accepts views found elsewhere.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** One row of the user centre (game_user_center_item): title, text or image value, arrow. */
public final class ItemRowBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView title;
    public final TextView value;
    public final ImageView ivContent;
    public final ImageView arrow;

    public ItemRowBinding(@NonNull ConstraintLayout root, @NonNull TextView title, @NonNull TextView value, @NonNull ImageView ivContent, @NonNull ImageView arrow) {
        this.root = root;
        this.title = title;
        this.value = value;
        this.ivContent = ivContent;
        this.arrow = arrow;
    }

    @NonNull
    public static ItemRowBinding bind(@NonNull android.view.View view) {
        // Field names differ from the ids: title is tv_name, value is tv_value and arrow is
        // iv_arrow. id keeps the last id tried, so the error names the first view not found.
        int id = com.belvitec.game.app.R.id.tv_name;
        // View.findViewById checks the view itself first, then its descendants.
        TextView title = view.findViewById(id);
        if (title != null) {
            id = com.belvitec.game.app.R.id.tv_value;
            TextView value = view.findViewById(id);
            if (value != null) {
                id = com.belvitec.game.app.R.id.iv_content;
                ImageView ivContent = view.findViewById(id);
                if (ivContent != null) {
                    id = com.belvitec.game.app.R.id.iv_arrow;
                    ImageView arrow = view.findViewById(id);
                    if (arrow != null) {
                        // The cast needs the passed view to be a ConstraintLayout.
                        return new ItemRowBinding((ConstraintLayout) view, title, value, ivContent, arrow);
                    }
                }
            }
        }
        // For example, a row without iv_content fails here with id still set to iv_content.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
