/*
 * Keeps the five views of one card day as final non-null fields: a LinearLayout root, an inner
 * llItem layout and the coin, date and receive texts; getRoot returns the outer root, not llItem.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** One day of an open save card (layout game_save_card_item_layout). */
public final class GameSaveCardItemLayoutBinding implements ViewBinding {
    @NonNull public final LinearLayout root;
    @NonNull public final LinearLayout llItem;
    @NonNull public final TextView tvCoin;
    @NonNull public final TextView tvDate;
    @NonNull public final TextView tvReceive;

    /**
     * tvCoin, tvDate and tvReceive share a type, so the compiler does not check their order.
     */
    public GameSaveCardItemLayoutBinding(@NonNull LinearLayout root, @NonNull LinearLayout llItem, @NonNull TextView tvCoin,
            @NonNull TextView tvDate, @NonNull TextView tvReceive) {
        this.root = root;
        this.llItem = llItem;
        this.tvCoin = tvCoin;
        this.tvDate = tvDate;
        this.tvReceive = tvReceive;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
