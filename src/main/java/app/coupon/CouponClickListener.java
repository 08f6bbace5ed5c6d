package app.coupon;

import com.belvitec.game.app.bean.Coupon;

/**
 * Called by CouponItemAdapter when a receivable coupon's receive button is tapped.
 */
public interface CouponClickListener {
    void onCouponClick(Coupon item);
}
