/*
 * Reacts to a choice in the trumpet selection dialog by updating the coupon activity's selection,
 * its role label and its coupon list.
 */
package app.coupon;

import com.belvitec.game.app.bean.Trumpet;
import com.belvitec.game.app.ui.coupon.CouponActivity;

import dialog.TrumpetSelectDialog;

public final class CouponSelectListener implements TrumpetSelectDialog.Listener {
    public final CouponActivity activity;

    public CouponSelectListener(CouponActivity activity) {
        this.activity = activity;
    }

    /**
     * Stores the chosen trumpet, updates its label, then reloads coupons for the page's game and that
     * trumpet.
     */
    @Override
    public void onSelected(Trumpet trumpet, int position) {
        activity.setSelectedTrumpet(trumpet);
        // A null trumpet sets the label text to null, which leaves it empty.
        activity.getViewBinding().tvRole.setText(activity.getSelectedTrumpet() == null ? null : activity.getSelectedTrumpet().getName());
        // Both ids are sent as strings: id 7 becomes "7", and with no trumpet the second id is the
        // text "null", because String.valueOf of a null Integer gives that.
        activity.getViewModel().getGameCoupons(String.valueOf(activity.getGameId()),
                String.valueOf(activity.getSelectedTrumpet() != null ?
                        Integer.valueOf(activity.getSelectedTrumpet().getId()) : null));
    }
}
