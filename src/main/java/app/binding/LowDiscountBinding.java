/*
 * Stores five references passed to the constructor and returns the ConstraintLayout among them
 * from getRoot; no view is looked up or inflated here.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Hand-written binding of game_activity_low_discount: back button, game list, top image and tips text. */
public final class LowDiscountBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView ivBack;
    public final RecyclerView rvLowDiscount;
    /**
     * topBg is typed as a plain View, so image or text methods need a cast to its real class.
     */
    public final View topBg;
    public final TextView tvTips;

    public LowDiscountBinding(ConstraintLayout root, AppCompatImageView ivBack, RecyclerView rvLowDiscount, View topBg, TextView tvTips) {
        this.root = root;
        this.ivBack = ivBack;
        this.rvLowDiscount = rvLowDiscount;
        this.topBg = topBg;
        this.tvTips = tvTips;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
