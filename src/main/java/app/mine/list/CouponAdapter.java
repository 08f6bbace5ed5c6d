/*
 * Shows coupons as RecyclerView rows built from the game_mine_coupon_item layout.
 * onCreateViewHolder looks up each required child view by hand and packs the views into a
 * MineCouponItemBinding, failing fast on the first missing id. onBindViewHolder then copies text
 * from a MyCouponItemBean and styles the row by its state. The public coupons list is the only
 * data source, and the adapter never notifies itself, so code that edits the list must call the
 * notify methods.
 */
package app.mine.list;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.belvitec.game.app.R;
import com.belvitec.game.app.bean.MyCouponItemBean;

import app.binding.MineCouponItemBinding;



import java.util.ArrayList;
import java.util.List;

public final class CouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<MyCouponItemBean> coupons = new ArrayList<>();

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.game_mine_coupon_item, parent, false);
        // Tracks the view id being looked up, for the error message
        int missingId = R.id.coupons_amount;
        // Each lookup runs only if the one before it succeeded, and missingId moves forward just
        // before each lookup, so on failure it names the first absent view. For example, if
        // coupons_limit is missing, the chain stops there and the message names coupons_limit,
        // even though later views were never checked.
        TextView amount = androidx.viewbinding.ViewBindings.findChildViewById(itemView, R.id.coupons_amount);
        if (amount != null) {
            missingId = R.id.coupons_bg_enable;
            View bgEnable = androidx.viewbinding.ViewBindings.findChildViewById(itemView, R.id.coupons_bg_enable);
            if (bgEnable != null) {
                missingId = R.id.coupons_limit;
                TextView limit = androidx.viewbinding.ViewBindings.findChildViewById(itemView, R.id.coupons_limit);
                if (limit != null) {
                    missingId = R.id.coupons_time;
                    TextView time = androidx.viewbinding.ViewBindings.findChildViewById(itemView, R.id.coupons_time);
                    if (time != null) {
                        missingId = R.id.coupons_tips;
                        View tips = androidx.viewbinding.ViewBindings.findChildViewById(itemView, R.id.coupons_tips);
                        if (tips != null) {
                            missingId = R.id.coupons_tr;
                            TextView tr = androidx.viewbinding.ViewBindings.findChildViewById(itemView, R.id.coupons_tr);
                            if (tr != null) {
                                missingId = R.id.coupons_user;
                                TextView user = androidx.viewbinding.ViewBindings.findChildViewById(itemView, R.id.coupons_user);
                                if (user != null) {
                                    missingId = R.id.has_use;
                                    ImageView hasUse = androidx.viewbinding.ViewBindings.findChildViewById(itemView, R.id.has_use);
                                    if (hasUse != null) {
                                        missingId = R.id.money_tips;
                                        TextView moneyTips = androidx.viewbinding.ViewBindings.findChildViewById(itemView, R.id.money_tips);
                                        if (moneyTips != null) {
                                            // The cast assumes the layout's root is a
                                            // ConstraintLayout. Any other root type throws
                                            // ClassCastException here instead of the missing-view
                                            // message.
                                            ConstraintLayout root = (ConstraintLayout) itemView;
                                            // The arguments are positional, so their order must
                                            // match MineCouponItemBinding's constructor. Swapping
                                            // two views of the same type would still compile but
                                            // would bind the wrong widgets.
                                            MineCouponItemBinding binding = new MineCouponItemBinding(root, amount, bgEnable, limit,
                                                    time, tips, tr, user, hasUse, moneyTips);
                                            return new CouponViewHolder(binding);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null. getResourceName turns the numeric id
        // into its full resource name for the message.
        String message = "Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever returns CouponViewHolder.
        CouponViewHolder holder = (CouponViewHolder) viewHolder;
        MyCouponItemBean item = coupons.get(position);
        holder.binding.amount.setText(item.getMoney());
        holder.binding.limit.setText("满" + item.getConditionMoney() + "可用");
        holder.binding.user.setText(item.getUserStr());
        holder.binding.game.setText(item.getGameStr());
        holder.binding.time.setText(item.getTime());
        // States 1 and 2 share the enabled background and accent colours and differ only in
        // whether hasUse is visible. State 3 greys the text and uses the disabled background. Each
        // case sets every styled view because holders are recycled. A state outside 1 to 3 matches
        // no case, so the row keeps the styling its previous item left.
        switch (item.getState()){
            case 1:
                holder.binding.bgEnable.setBackgroundResource(R.drawable.game_coupons_enable_bg);
                holder.binding.amount.setTextColor(Color.parseColor("#fffc2022"));
                holder.binding.moneyTips.setTextColor(Color.parseColor("#fffc2022"));
                holder.binding.user.setTextColor(Color.parseColor("#ff333333"));
                holder.binding.game.setTextColor(Color.parseColor("#fffc2022"));
                holder.binding.hasUse.setVisibility(View.GONE);
                break;
            case 2:
                holder.binding.bgEnable.setBackgroundResource(R.drawable.game_coupons_enable_bg);
                holder.binding.amount.setTextColor(Color.parseColor("#fffc2022"));
                holder.binding.moneyTips.setTextColor(Color.parseColor("#fffc2022"));
                holder.binding.user.setTextColor(Color.parseColor("#ff333333"));
                holder.binding.game.setTextColor(Color.parseColor("#fffc2022"));
                holder.binding.hasUse.setVisibility(View.VISIBLE);
                break;
            case 3:
                holder.binding.amount.setTextColor(Color.parseColor("#ffa3a3a3"));
                holder.binding.moneyTips.setTextColor(Color.parseColor("#ffa3a3a3"));
                holder.binding.user.setTextColor(Color.parseColor("#ffa3a3a3"));
                holder.binding.bgEnable.setBackgroundResource(R.drawable.game_coupons_disable_bg);
                holder.binding.game.setTextColor(Color.parseColor("#ffa3a3a3"));
                holder.binding.hasUse.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Holds the prebuilt binding so that bind can reach each child view without further lookups.
     */
    public static final class CouponViewHolder extends RecyclerView.ViewHolder {
        public final MineCouponItemBinding binding;

        public CouponViewHolder(@NonNull MineCouponItemBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }
}
