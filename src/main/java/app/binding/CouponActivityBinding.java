/*
 * Keeps the voucher list, the nested title bar binding and two role texts as final fields, set
 * once by the constructor. getRoot narrows ViewBinding's return type to ConstraintLayout, so
 * callers need no cast.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.binding.TitleBarBinding;

/** Hand-written binding of game_activity_coupon: voucher list, title bar and role row. */
public final class CouponActivityBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final RecyclerView rvCoupon;
    public final TitleBarBinding toolbar;
    public final TextView tvRole;
    public final TextView tvRoleSwitch;

    /**
     * tvRole and tvRoleSwitch are both TextViews and sit side by side here, so passing them
     * swapped compiles without error and fills the wrong view.
     */
    public CouponActivityBinding(ConstraintLayout root, RecyclerView rvCoupon, TitleBarBinding toolbar, TextView tvRole, TextView tvRoleSwitch) {
        this.root = root;
        this.rvCoupon = rvCoupon;
        this.toolbar = toolbar;
        this.tvRole = tvRole;
        this.tvRoleSwitch = tvRoleSwitch;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
