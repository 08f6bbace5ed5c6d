/*
 * One binding type serves two row shapes through two constructors: a ConstraintLayout row with
 * icon, arrow and name, and a RelativeLayout row with arrow, name and sub text. root is typed as
 * ViewGroup so it can hold either.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/** Views of game_mine_action_item (MineActionAdapter), or of game_line_cell_layout (LineCell: name, sub). */
public final class LineCellBinding implements ViewBinding {
    public final android.view.ViewGroup root;
    public final ImageView ivArrow;
    public final ImageView ivIcon;
    public final TextView tvName;
    public final TextView name;
    public final TextView sub;

    public LineCellBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivArrow, @NonNull ImageView ivIcon,
            @NonNull TextView tvName) {
        this.root = root;
        this.ivArrow = ivArrow;
        this.ivIcon = ivIcon;
        this.tvName = tvName;
        // name and tvName point at the same TextView in both constructors, so either field can be
        // used.
        this.name = tvName;
        // sub stays null here, so code that reads sub must handle rows built by this constructor.
        this.sub = null;
    }

    /** The LineCell row: name, sub text and arrow (no icon). */
    public LineCellBinding(@NonNull android.widget.RelativeLayout root, @NonNull ImageView ivArrow, @NonNull TextView name,
            @NonNull TextView sub) {
        this.root = root;
        this.ivArrow = ivArrow;
        // ivIcon stays null for this row shape.
        this.ivIcon = null;
        this.tvName = name;
        this.name = name;
        this.sub = sub;
    }

    @NonNull
    @Override
    public android.view.ViewGroup getRoot() {
        return root;
    }
}
