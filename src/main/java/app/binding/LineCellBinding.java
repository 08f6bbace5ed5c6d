package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/** Views of game_mine_action_item (MineActionAdapter). */
public final class LineCellBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView ivArrow;
    public final ImageView ivIcon;
    public final TextView tvName;

    public LineCellBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivArrow, @NonNull ImageView ivIcon,
            @NonNull TextView tvName) {
        this.root = root;
        this.ivArrow = ivArrow;
        this.ivIcon = ivIcon;
        this.tvName = tvName;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
