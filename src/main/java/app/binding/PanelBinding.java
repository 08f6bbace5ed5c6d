/*
 * Holds the score panel's number, unit and rule texts and its divider for the review fragment to
 * fill; getRoot returns the panel's ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Hand-written binding of the score panel (top_view) of game_fragment_game_review. */
public final class PanelBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final View divider;
    public final TextView scoreNum;
    public final TextView scoreRule;
    public final TextView scoreUnit;

    /**
     * scoreNum, scoreRule and scoreUnit are all TextViews, so only their argument order keeps them
     * apart.
     */
    public PanelBinding(ConstraintLayout root, View divider, TextView scoreNum, TextView scoreRule, TextView scoreUnit) {
        this.root = root;
        this.divider = divider;
        this.scoreNum = scoreNum;
        this.scoreRule = scoreRule;
        this.scoreUnit = scoreUnit;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
