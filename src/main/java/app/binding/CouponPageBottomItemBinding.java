package app.binding;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Hand-written binding of game_coupon_page_bottom_item_layout (the banner row under the vouchers).
 */
public final class CouponPageBottomItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView ivAd;
    public final TextView tvOpen;

    /** type is always 0 for this layout. */
    public CouponPageBottomItemBinding(ConstraintLayout root, AppCompatImageView ivAd, TextView tvOpen, int type) {
        this.root = root;
        this.ivAd = ivAd;
        this.tvOpen = tvOpen;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
