/*
 * Holds the root and the nine child views of one coupon row, so an adapter can fill each view
 * through a field instead of looking it up. The constructor only stores the references it is
 * given, and getRoot returns the ConstraintLayout that is the row's top view.
 */
package app.binding;

import android.view.View;
import android.widget.*;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class MineCouponItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView amount;
    public final View bgEnable;
    public final TextView limit;
    public final TextView time;
    public final View tips;
    public final TextView game;
    public final TextView user;
    public final ImageView hasUse;
    public final TextView moneyTips;

    /**
     * Arguments are positional and most share the type TextView, so swapping two of them (limit
     * and time, say) still compiles but fills the wrong view.
     */
    public MineCouponItemBinding(ConstraintLayout root, TextView amount, View bgEnable, TextView limit, TextView time, View tips, TextView game, TextView user, ImageView hasUse, TextView moneyTips) {
        this.root = root;
        this.amount = amount;
        this.bgEnable = bgEnable;
        this.limit = limit;
        this.time = time;
        this.tips = tips;
        this.game = game;
        this.user = user;
        this.hasUse = hasUse;
        this.moneyTips = moneyTips;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
