package app.coupon;

import com.belvitec.game.app.bean.Coupon;

/**
 * Listener passed to ItemClickListener when a receivable coupon is bound.
 */
public interface CouponClickListener {
    void onCouponClick(Coupon item);
}
