/*
 * Gives the mine page's code direct fields for its views. The constructor only stores them, and
 * getRoot returns the LinearLayout root.
 */
package binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/** Views of game_fragment_mine, looked up by MineFragment. */
public final class MineBinding implements ViewBinding {
    public final LinearLayout root;
    public final ConstraintLayout clMineTop;
    public final ImageView ivArrow;
    public final ImageView ivAvatar;
    public final RecyclerView rvMineAction;
    public final TextView tvNick;
    public final TextView tvReal;

    public MineBinding(@NonNull LinearLayout root, @NonNull ConstraintLayout clMineTop, @NonNull ImageView ivArrow,
            @NonNull ImageView ivAvatar, @NonNull RecyclerView rvMineAction, @NonNull TextView tvNick,
            @NonNull TextView tvReal) {
        this.root = root;
        this.clMineTop = clMineTop;
        this.ivArrow = ivArrow;
        this.ivAvatar = ivAvatar;
        this.rvMineAction = rvMineAction;
        this.tvNick = tvNick;
        this.tvReal = tvReal;
    }

    /**
     * Narrows getRoot's return type to LinearLayout, so callers need no cast.
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
