/*
 * Adapter that always shows a single footer row; tapping the row opens a fixed in-app route
 * through Router.openUrl with the tapped view's context. onCreateViewHolder inflates the footer
 * layout and checks its two required children, and onBindViewHolder only attaches the click
 * handler.
 */
package app.coupon;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.belvitec.game.app.R;

import app.binding.CouponPageBottomItemBinding;
import androidx.viewbinding.ViewBindings;
import app.router.Router;

import kotlin.jvm.internal.Intrinsics;

public final class CouponPageAdapter extends RecyclerView.Adapter<CouponPageAdapter.BottomViewHolder> {

    @Override
    public void onBindViewHolder(BottomViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The handler is set on the whole row, not on the open text, so a tap anywhere in the row
        // opens the route.
        holder.itemView.setOnClickListener(v -> Router.openUrl(v.getContext(), "https://app.portal.example/activity/save/card"));
    }

    @Override
    public BottomViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.game_coupon_page_bottom_item_layout, viewGroup, false);
        // missingId tracks the child being checked, so the exception reports the one that was
        // absent.
        int missingId = R.id.iv_ad;
        AppCompatImageView ivAd = ViewBindings.findChildViewById(view, R.id.iv_ad);
        if (ivAd != null) {
            missingId = R.id.tv_open;
            TextView tvOpen = ViewBindings.findChildViewById(view, R.id.tv_open);
            if (tvOpen != null) {
                // BottomViewHolder keeps only the binding's root, so the two children are checked
                // here but not used later.
                return new BottomViewHolder(new CouponPageBottomItemBinding((ConstraintLayout) view, ivAd, tvOpen, 0));
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    public static final class BottomViewHolder extends RecyclerView.ViewHolder {
        public BottomViewHolder(CouponPageBottomItemBinding binding) {
            super(binding.getRoot());
        }
    }
}
