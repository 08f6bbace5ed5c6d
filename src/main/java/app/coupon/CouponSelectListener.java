package app.coupon;

import com.belvitec.game.app.bean.Trumpet;
import com.belvitec.game.app.ui.coupon.CouponActivity;

import app.binding.CouponActivityBinding;

import dialog.TrumpetSelectDialog;

public final class CouponSelectListener implements TrumpetSelectDialog.Listener {
    public final CouponActivity activity;

    public CouponSelectListener(CouponActivity activity) {
        this.activity = activity;
    }

    /**
     * Stores the chosen trumpet, updates its label, then reloads coupons for couponId and that
     * trumpet.
     */
    @Override
    public void onSelected(Trumpet trumpet, int position) {
        activity.selectedTrumpet = trumpet;
        ((CouponActivityBinding) activity.getViewBinding()).trumpetName.setText(activity.selectedTrumpet == null ? null : activity.selectedTrumpet.getName());
        // With no trumpet selected, String.valueOf of the null Integer passes the text "null" as
        // the id.
        CouponActivity.viewModelOf(activity).getGameCoupons(String.valueOf(activity.couponId),
                String.valueOf(activity.selectedTrumpet != null ?
                        Integer.valueOf(activity.selectedTrumpet.getId()) : null));
    }
}
