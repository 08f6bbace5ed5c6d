/*
 * Supplies RecyclerView rows for Economize entries through the AdapterDelegate contract:
 * createViewHolder inflates and binds a row layout, and bind fills one row from one item. Each row
 * shows the item's time and a button whose text and enabled state follow the item's state code.
 * Tapping the button forwards that item to listener, which is read at tap time.
 */
package app.savecard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvitec.game.app.R;
import com.belvitec.game.app.bean.Economize;

import adapter.AdapterDelegate;

import app.binding.GameSaveCardItemLayoutBinding;

import androidx.viewbinding.ViewBindings;

/**
 * This adapter creates and fills rows for Economize items. Tapping a row's receive button calls
 * listener.
 */
public final class SaveCardAdapter implements AdapterDelegate {
    /**
     * May be null. The click lambda reads this field when the tap happens, so assigning it later
     * also applies to rows that are already bound.
     */
    public EconomizeListener listener;

    @Override // adapter.AdapterDelegate
    public RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup viewGroup, int viewType) {
        // Not attached to the parent here, because RecyclerView adds the row itself.
        View view = inflater.inflate(R.layout.game_save_card_item_layout, viewGroup, false);
        // missingId follows the lookups one step ahead, so the exception names the first view that
        // is absent.
        int missingId = R.id.ll_item;
        LinearLayout llItem = ViewBindings.findChildViewById(view, R.id.ll_item);
        if (llItem != null) {
            missingId = R.id.tv_coin;
            TextView tvCoin = ViewBindings.findChildViewById(view, R.id.tv_coin);
            if (tvCoin != null) {
                missingId = R.id.tv_date;
                TextView tvDate = ViewBindings.findChildViewById(view, R.id.tv_date);
                if (tvDate != null) {
                    missingId = R.id.tv_receive;
                    TextView tvReceive = ViewBindings.findChildViewById(view, R.id.tv_receive);
                    if (tvReceive != null) {
                        // The layout root must be a LinearLayout; any other root type throws
                        // ClassCastException.
                        LinearLayout root = (LinearLayout) view;
                        GameSaveCardItemLayoutBinding binding = new GameSaveCardItemLayoutBinding(root, llItem, tvCoin, tvDate, tvReceive);
                        return new ViewHolder(binding);
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override // adapter.AdapterDelegate
    public void bind(Object data, RecyclerView.ViewHolder holder, int position, int itemCount) {
        // Both casts are unchecked. data must be an Economize or null, and holder must come from
        // this adapter's createViewHolder.
        Economize item = (Economize) data;
        ViewHolder saveCardHolder = (ViewHolder) holder;
        // With a null item the row's views are left exactly as they were.
        if (item != null) {
            saveCardHolder.binding.tvDate.setText(item.getTime());
            // States 0 and 2, and any unknown code, leave the button enabled, while 1 and 3
            // disable it. For example, state 3 gives a disabled button with the wait-receive text.
            // Every branch sets both the enabled state and the text, so a recycled row never keeps
            // the previous item's values.
            switch (item.getState()) {
                case 0:
                    saveCardHolder.binding.tvReceive.setEnabled(true);
                    saveCardHolder.binding.tvReceive.setText(R.string.save_card_page_receive);
                    break;
                case 1:
                    saveCardHolder.binding.tvReceive.setEnabled(false);
                    saveCardHolder.binding.tvReceive.setText(R.string.save_card_page_has_received);
                    break;
                case 2:
                    saveCardHolder.binding.tvReceive.setEnabled(true);
                    saveCardHolder.binding.tvReceive.setText(R.string.save_card_page_buqian);
                    break;
                case 3:
                    saveCardHolder.binding.tvReceive.setEnabled(false);
                    saveCardHolder.binding.tvReceive.setText(R.string.save_card_page_wait_receive);
                    break;
                default:
                    saveCardHolder.binding.tvReceive.setEnabled(true);
                    saveCardHolder.binding.tvReceive.setText(R.string.save_card_page_please_active);
                    break;
            }
            // The click listener is set for every state, and each bind replaces the previous
            // item's listener. A disabled button does not deliver clicks, so states 1 and 3 never
            // reach the listener.
            saveCardHolder.binding.tvReceive.setOnClickListener(v -> {
                if (listener != null) listener.onEconomizeSelected(item);
            });
        }
    }

    /**
     * Keeps the row binding so that bind can reach the child views without further lookups.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final GameSaveCardItemLayoutBinding binding;

        public ViewHolder(GameSaveCardItemLayoutBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }
}
