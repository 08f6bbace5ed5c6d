/*
 * Shows gift codes as RecyclerView rows from the game_mine_gift_item layout. onCreateViewHolder
 * looks up the icon, code, copy, name and time views in order, throwing with the first missing id,
 * and packs them into a GiftItemBinding. onBindViewHolder loads the icon with Glide, fills in the
 * texts and wires the copy button to put the item's code on the clipboard and show a toast. The
 * adapter never notifies itself, so whoever changes the public gifts list must call the notify
 * methods.
 */
package app.mine.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belvitec.game.app.R;
import com.belvitec.game.app.bean.MyGiftItemBean;

import app.binding.GiftItemBinding;




import java.util.ArrayList;
import java.util.List;

public final class GiftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<MyGiftItemBean> gifts = new ArrayList<>();

    @Override
    public int getItemCount() {
        return gifts.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.game_mine_gift_item, parent, false);
        // Tracks the view id being looked up, for the error message
        int missingId = R.id.game_icon;
        // Each view that is found unlocks the next lookup, and missingId is set just before each
        // one. So if gift_copy is missing, the chain stops with gift_copy in the message.
        ImageView icon = androidx.viewbinding.ViewBindings.findChildViewById(itemView, R.id.game_icon);
        if (icon != null) {
            missingId = R.id.gift_code;
            TextView code = androidx.viewbinding.ViewBindings.findChildViewById(itemView, R.id.gift_code);
            if (code != null) {
                missingId = R.id.gift_copy;
                TextView copy = androidx.viewbinding.ViewBindings.findChildViewById(itemView, R.id.gift_copy);
                if (copy != null) {
                    missingId = R.id.gift_name;
                    TextView name = androidx.viewbinding.ViewBindings.findChildViewById(itemView, R.id.gift_name);
                    if (name != null) {
                        missingId = R.id.gift_time;
                        TextView time = androidx.viewbinding.ViewBindings.findChildViewById(itemView, R.id.gift_time);
                        if (time != null) {
                            // The cast assumes a ConstraintLayout root. Any other root fails with
                            // ClassCastException.
                            ConstraintLayout root = (ConstraintLayout) itemView;
                            GiftItemBinding binding = new GiftItemBinding(root, icon, code, copy, name, time);
                            return new GiftViewHolder(binding);
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        GiftViewHolder holder = (GiftViewHolder) viewHolder;
        MyGiftItemBean item = gifts.get(position);
        // CenterCrop fills the icon first, and then RoundedCorners(8) rounds the cropped image
        // with an 8-pixel radius.
        Glide.with(holder.binding.icon)
                .load(item.getIcon())
                .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new com.bumptech.glide.load.resource.bitmap.RoundedCorners(8))
                .into(holder.binding.icon);
        holder.binding.name.setText(item.getName());
        holder.binding.time.setText(item.getTime());
        holder.binding.code.setText("礼包码: " + item.getCode());
        // Every bind replaces the old listener with a new one, and the lambda captures this row's
        // item, so a recycled view copies the code of the item it now shows. The raw code goes to
        // the clipboard, without the label prefix shown in the text.
        holder.binding.copy.setOnClickListener(v -> {
            ((android.content.ClipboardManager) v.getContext().getSystemService(android.content.Context.CLIPBOARD_SERVICE)).setPrimaryClip(android.content.ClipData.newPlainText("code", item.getCode()));
            app.extensions.ToastUtil.show(v.getContext().getString(R.string.game_gift_page_copy_success_text));
        });
    }

    public static final class GiftViewHolder extends RecyclerView.ViewHolder {
        /**
         * Equals the default view type that RecyclerView uses when getItemViewType is not
         * overridden, as is the case in this adapter.
         */
        public static final int VIEW_TYPE = 0;
        public final GiftItemBinding binding;

        public GiftViewHolder(@NonNull GiftItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
