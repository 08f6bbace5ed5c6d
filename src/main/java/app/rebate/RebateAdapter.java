/*
 * Adapter delegate for rebate rows in a RecyclerView. createViewHolder inflates the row layout and
 * looks up the four required text views, then wraps them in a binding. bind fills a row from a
 * Rebate. The section title is shown only on the first row. The apply button is either disabled
 * with auto-grant text, or enabled and wired to the shared clickAction. Every row uses the same
 * title and the same callback, both given to the constructor.
 */
package app.rebate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvitec.game.app.R;
import com.belvitec.game.app.bean.Rebate;

import adapter.AdapterDelegate;
import androidx.viewbinding.ViewBindings;
import app.binding.RebateItemBinding;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class RebateAdapter implements AdapterDelegate {

    /**
     * Runs when any enabled apply button is tapped. It gets no information about which rebate was
     * tapped.
     */
    public final Function0<Unit> clickAction;
    public final String title;

    public static final class RebateViewHolder extends RecyclerView.ViewHolder {
        public final RebateItemBinding binding;

        public static final int viewType = 0;

        public RebateViewHolder(RebateItemBinding panelBinding) {
            super(panelBinding.getRoot());
            this.binding = panelBinding;
        }
    }

    public RebateAdapter(String title, Function0<Unit> clickAction) {
        Intrinsics.checkNotNullParameter(clickAction, "clickAction");

        this.title = title;
        this.clickAction = clickAction;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View view = layoutInflater.inflate(R.layout.game_rebate_page_item_layout, viewGroup, false);
        // missingId records the ID that is about to be looked up. If a lookup returns null, the
        // exception below names that exact view.
        int missingId = R.id.tv_apply;
        TextView tvApply = ViewBindings.findChildViewById(view, R.id.tv_apply);
        if (tvApply != null) {
            missingId = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(view, R.id.tv_desc);
            if (tvDesc != null) {
                missingId = R.id.tv_name;
                TextView tvName = ViewBindings.findChildViewById(view, R.id.tv_name);
                if (tvName != null) {
                    missingId = R.id.tv_title;
                    TextView tvTitle = ViewBindings.findChildViewById(view, R.id.tv_title);
                    if (tvTitle != null) {
                        return new RebateViewHolder(new RebateItemBinding((LinearLayout) view, tvApply, tvDesc, tvName, tvTitle));
                    }
                }
            }
        }
        // This is reached only when one of the four child views is missing from the inflated
        // layout.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void bind(Object item, RecyclerView.ViewHolder viewHolder, int position, int extra) {
        Rebate rebate = (Rebate) item;
        RebateViewHolder holder = (RebateViewHolder) viewHolder;

        Intrinsics.checkNotNullParameter(holder, "holder");
        // A null item returns without touching the holder, so its views keep whatever they showed
        // before.
        if (rebate != null) {
            // Only the first item shows the section title
            boolean isFirst = position == 0;
            Function0<Unit> clickAction = this.clickAction;
            Intrinsics.checkNotNullParameter(clickAction, "clickAction");
            holder.binding.tvTitle.setVisibility(isFirst ? View.VISIBLE : View.GONE);
            holder.binding.tvName.setText(rebate.getTitle());
            holder.binding.tvDesc.setText(rebate.getReward());
            // receiveType 1 means the reward is granted automatically, so the button shows
            // auto-grant text and is disabled. Any other value gets apply text and an active click
            // listener.
            if (rebate.getReceiveType() == 1) {
                holder.binding.tvApply.setText(R.string.game_rebate_page_auto_grant);
                holder.binding.tvApply.setEnabled(false);
            } else {
                holder.binding.tvApply.setText(R.string.game_rebate_page_apply_text);
                holder.binding.tvApply.setEnabled(true);
                holder.binding.tvApply.setOnClickListener(v -> clickAction.invoke());
            }
            String title = this.title;
            Intrinsics.checkNotNullParameter(title, "title");
            // The title text is set on every bind, including rows where the view is hidden.
            holder.binding.tvTitle.setText(title);
        }
    }
}
