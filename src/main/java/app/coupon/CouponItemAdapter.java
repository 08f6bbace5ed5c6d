/*
 * Adapter delegate that builds and fills one coupon row in a RecyclerView. createViewHolder
 * inflates the row layout, checks that each required child exists and wraps them in a
 * CouponItemBinding held by CouponViewHolder. bind then writes the coupon's amount, condition,
 * limit, expiry and unlimited icon, and styles the receive button by coupon state. Only a coupon
 * in state 0 gets a click handler, which forwards the coupon to the listener field.
 */
package app.coupon;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.belvitec.game.app.R;
import com.belvitec.game.app.bean.Coupon;

import app.binding.CouponItemBinding;
import androidx.viewbinding.ViewBindings;


import adapter.AdapterDelegate;
import kotlin.jvm.internal.Intrinsics;

public final class CouponItemAdapter implements AdapterDelegate {
    /**
     * Optional callback for receive taps; bind copies it into a local, so a change reaches only
     * rows bound afterwards.
     */
    public CouponClickListener listener;

    @Override
    public RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = inflater.inflate(R.layout.game_coupon_page_item_layout, parent, false);
        // missingId is set to the child about to be looked up, so when a lookup returns null the
        // exception below names that child.
        int missingId = R.id.iv_infinite;
        AppCompatImageView ivInfinite = ViewBindings.findChildViewById(view, R.id.iv_infinite);
        if (ivInfinite != null) {
            missingId = R.id.ll_left;
            LinearLayout llLeft = ViewBindings.findChildViewById(view, R.id.ll_left);
            if (llLeft != null) {
                missingId = R.id.tv_condition;
                TextView tvCondition = ViewBindings.findChildViewById(view, R.id.tv_condition);
                if (tvCondition != null) {
                    missingId = R.id.tv_expire_time;
                    TextView tvExpireTime = ViewBindings.findChildViewById(view, R.id.tv_expire_time);
                    if (tvExpireTime != null) {
                        missingId = R.id.tv_limit;
                        TextView tvLimit = ViewBindings.findChildViewById(view, R.id.tv_limit);
                        if (tvLimit != null) {
                            missingId = R.id.tv_money;
                            TextView tvMoney = ViewBindings.findChildViewById(view, R.id.tv_money);
                            if (tvMoney != null) {
                                missingId = R.id.tv_receive;
                                TextView tvReceive = ViewBindings.findChildViewById(view, R.id.tv_receive);
                                if (tvReceive != null) {
                                    // Reached only when all seven children were found; the root is
                                    // cast to ConstraintLayout, so a different root type throws
                                    // ClassCastException.
                                    return new CouponViewHolder(new CouponItemBinding((ConstraintLayout) view, ivInfinite, llLeft, tvCondition, tvExpireTime, tvLimit, tvMoney, tvReceive));
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void bind(Object data, RecyclerView.ViewHolder holder, int position, int itemCount) {
        // data is cast without a check, so anything other than a Coupon or null throws
        // ClassCastException.
        Coupon coupon = ((Coupon) data);
        CouponViewHolder couponViewHolder = (CouponViewHolder) holder;
        Intrinsics.checkNotNullParameter(couponViewHolder, "holder");
        // A null coupon leaves the holder untouched, so a recycled row keeps the texts and state
        // of its previous item.
        if (coupon != null) {
            // Captured into a local so the click lambda sees the listener as it was at bind time.
            CouponClickListener listener = this.listener;
            couponViewHolder.binding.tvMoney.setText(Intrinsics.stringPlus("¥", coupon.getMoney()));
            TextView tvCondition = couponViewHolder.binding.tvCondition;
            Context context = couponViewHolder.context;
            // getString already inserts conditionMoney; it is not formatted again, so a '%' in the
            // data shows as it is.
            String conditionText = context.getString(R.string.game_coupon_page_condition_money_text, coupon.getConditionMoney());
            Intrinsics.checkNotNullExpressionValue(conditionText, "context.getString(R.stri…t, coupon.conditionMoney)");
            tvCondition.setText(conditionText);
            couponViewHolder.binding.tvLimit.setText(coupon.getLimit());
            couponViewHolder.binding.tvExpireTime.setText(coupon.getExpireTime());
            // Only the value 1 shows the icon; 0 or any other value hides it with GONE, so it
            // takes no space.
            couponViewHolder.binding.ivInfinite.setVisibility(coupon.isInfinite() == 1 ? View.VISIBLE : View.GONE);
            // State 0 is receivable, 1 is received and any other value is used; for example, state
            // 2 greys the amount and labels the button as used.
            int state = coupon.getState();
            if (state != 0) {
                TextView tvMoney = couponViewHolder.binding.tvMoney;
                if (state != 1) {
                    tvMoney.setTextColor(Color.parseColor("#555555"));
                    // A disabled view does not deliver clicks, so a handler left on this holder
                    // from an earlier receivable binding cannot fire.
                    couponViewHolder.binding.tvReceive.setEnabled(false);
                    couponViewHolder.binding.tvReceive.setActivated(false);
                    couponViewHolder.binding.tvReceive.setSelected(true);
                    couponViewHolder.binding.tvReceive.setText(R.string.game_common_text_used);
                    couponViewHolder.binding.getRoot().setSelected(true);
                    // Returning here skips the reset below, which leaves the row's root selected
                    // only for used coupons.
                    return;
                }
                tvMoney.setTextColor(Color.parseColor("#FC2022"));
                couponViewHolder.binding.tvReceive.setEnabled(false);
                // The three states set distinct enabled, activated and selected flags: receivable
                // true, false, false; received false, true, false; used false, false, true.
                couponViewHolder.binding.tvReceive.setActivated(true);
                couponViewHolder.binding.tvReceive.setSelected(false);
                couponViewHolder.binding.tvReceive.setText(R.string.game_common_text_received);
            } else {
                couponViewHolder.binding.tvMoney.setTextColor(Color.parseColor("#FC2022"));
                couponViewHolder.binding.tvReceive.setEnabled(true);
                couponViewHolder.binding.tvReceive.setActivated(false);
                couponViewHolder.binding.tvReceive.setSelected(false);
                couponViewHolder.binding.tvReceive.setText(R.string.game_common_text_receive);
                // Each receivable bind replaces any earlier handler, so a tap forwards the coupon
                // of the item bound last.
                couponViewHolder.binding.tvReceive.setOnClickListener(v -> {
                    // With no listener set the click does nothing.
                    if (listener != null) listener.onCouponClick(coupon);
                });
            }
            // Clears the root selection that an earlier used-coupon binding may have left on this
            // recycled holder.
            couponViewHolder.binding.getRoot().setSelected(false);
        }
    }

    /**
     * Holds the row's binding and the item view's context, which bind uses to look up strings.
     */
    public static final class CouponViewHolder extends RecyclerView.ViewHolder {
        public static final int defaultViewType = 0;
        public final CouponItemBinding binding;
        public final Context context;

        public CouponViewHolder(CouponItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.context = this.itemView.getContext();
        }
    }
}
