/*
 * Keeps the large-coupon screen's views as final public fields filled once by the constructor,
 * which does no lookups or checks. getRoot returns the same root object it was given.
 */
package binding;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Hand-written binding of game_activity_large_coupon: back button, game list, top image and rule text. */
public final class GameActivityLargeCouponBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView ivBack;
    public final RecyclerView rvLargeCoupon;
    /**
     * topBg is typed as a plain View, so code needing image methods on it must cast.
     */
    public final View topBg;
    public final TextView tvRule;

    public GameActivityLargeCouponBinding(ConstraintLayout root, AppCompatImageView ivBack, RecyclerView rvLargeCoupon, View topBg, TextView tvRule) {
        this.root = root;
        this.ivBack = ivBack;
        this.rvLargeCoupon = rvLargeCoupon;
        this.topBg = topBg;
        this.tvRule = tvRule;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
