/*
 * Holds one voucher row's views as final fields: the money, condition, limit, expiry and receive
 * texts, the llLeft container and the ivInfinite image. Nothing is looked up here; the constructor
 * stores the references it receives and getRoot returns the row's ConstraintLayout.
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

/** Hand-written binding of game_coupon_page_item_layout (one voucher row). */
public final class CouponItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView ivInfinite;
    public final LinearLayout llLeft;
    public final TextView tvCondition;
    public final TextView tvExpireTime;
    public final TextView tvLimit;
    public final TextView tvMoney;
    public final TextView tvReceive;

    /**
     * Five TextViews come in a row in name order (condition, expire time, limit, money, receive),
     * so the compiler cannot catch a swap among them.
     */
    public CouponItemBinding(ConstraintLayout root, AppCompatImageView ivInfinite, LinearLayout llLeft, TextView tvCondition, TextView tvExpireTime, TextView tvLimit, TextView tvMoney, TextView tvReceive) {
        this.root = root;
        this.ivInfinite = ivInfinite;
        this.llLeft = llLeft;
        this.tvCondition = tvCondition;
        this.tvExpireTime = tvExpireTime;
        this.tvLimit = tvLimit;
        this.tvMoney = tvMoney;
        this.tvReceive = tvReceive;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
