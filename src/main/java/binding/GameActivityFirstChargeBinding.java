/*
 * Keeps the first-charge screen's views as final public fields filled once by the constructor,
 * which does no lookups or checks. getRoot returns the same root object it was given, as
 * ViewBinding requires.
 */
package binding;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Hand-written binding of game_activity_first_charge: back button, game list, top image and tips text. */
public final class GameActivityFirstChargeBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView ivBack;
    public final RecyclerView rvFirstCharge;
    /**
     * topBg is typed as a plain View, so only View methods are reachable on it without a cast.
     */
    public final View topBg;
    public final TextView tvTips;

    public GameActivityFirstChargeBinding(ConstraintLayout root, AppCompatImageView ivBack, RecyclerView rvFirstCharge, View topBg, TextView tvTips) {
        this.root = root;
        this.ivBack = ivBack;
        this.rvFirstCharge = rvFirstCharge;
        this.topBg = topBg;
        this.tvTips = tvTips;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
