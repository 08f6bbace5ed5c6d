/*
 * Holds the save card pay dialog's views under a ConstraintLayout root, which getRoot returns.
 * These are two plan options, each with a day text and a price text, the two payment-way
 * containers, the pay and type titles, and tvOpen. The constructor stores the twelve references as
 * given.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** The views of the save card pay dialog (layout game_open_save_card_dialog_layout). */
public final class SaveCardDialogBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    /**
     * The item texts come in pairs, tvItemLeftDay with tvItemLeftPrice and tvItemRightDay with
     * tvItemRightPrice. Nothing here ties a side to typeSevenDays or typeThirtyDays; the caller
     * decides that.
     */
    @NonNull public final TextView tvItemLeftDay;
    @NonNull public final TextView tvItemLeftPrice;
    @NonNull public final TextView tvItemRightDay;
    @NonNull public final TextView tvItemRightPrice;
    @NonNull public final TextView tvOpen;
    @NonNull public final TextView tvPayTitle;
    @NonNull public final TextView tvTypeTitle;
    /**
     * typeThirtyDays is declared and taken before typeSevenDays, so a caller who lists plans from
     * short to long would swap them.
     */
    @NonNull public final LinearLayout typeThirtyDays;
    @NonNull public final LinearLayout typeSevenDays;
    /**
     * wayAlipay and wayWechatpay are LinearLayouts rather than TextViews, so the icons and labels
     * inside them cannot be reached through this binding.
     */
    @NonNull public final LinearLayout wayAlipay;
    @NonNull public final LinearLayout wayWechatpay;

    public SaveCardDialogBinding(@NonNull ConstraintLayout root, @NonNull TextView tvItemLeftDay, @NonNull TextView tvItemLeftPrice,
            @NonNull TextView tvItemRightDay, @NonNull TextView tvItemRightPrice, @NonNull TextView tvOpen, @NonNull TextView tvPayTitle,
            @NonNull TextView tvTypeTitle, @NonNull LinearLayout typeThirtyDays, @NonNull LinearLayout typeSevenDays,
            @NonNull LinearLayout wayAlipay, @NonNull LinearLayout wayWechatpay) {
        this.root = root;
        this.tvItemLeftDay = tvItemLeftDay;
        this.tvItemLeftPrice = tvItemLeftPrice;
        this.tvItemRightDay = tvItemRightDay;
        this.tvItemRightPrice = tvItemRightPrice;
        this.tvOpen = tvOpen;
        this.tvPayTitle = tvPayTitle;
        this.tvTypeTitle = tvTypeTitle;
        this.typeThirtyDays = typeThirtyDays;
        this.typeSevenDays = typeSevenDays;
        this.wayAlipay = wayAlipay;
        this.wayWechatpay = wayWechatpay;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
