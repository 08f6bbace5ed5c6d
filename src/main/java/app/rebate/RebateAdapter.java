package app.rebate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wgw.photo.preview.j_2;
import com.belvitec.game.app.R;
import com.belvitec.game.app.bean.Rebate;

import app.adapter.AdapterDelegate;
import app.binding.PanelBinding;

import k8.m_2;

import u8.a_2;

import v8.i_2;

public final class RebateAdapter implements AdapterDelegate {

    public final a_2<m_2> clickAction;
    public final String title;

    public static final class RebateViewHolder extends RecyclerView.ViewHolder {
        public final PanelBinding binding;

        public static final int viewType = 0;

        public RebateViewHolder(PanelBinding panelBinding) {
            super((LinearLayout) panelBinding.root);
            this.binding = panelBinding;
        }
    }

    public RebateAdapter(String title, a_2<m_2> clickAction) {
        i_2.f(clickAction, "clickAction");

        this.title = title;
        this.clickAction = clickAction;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup, int i) {
        i_2.f(layoutInflater, "inflater");
        i_2.f(viewGroup, "parent");
        View view = layoutInflater.inflate(R.layout.game_rebate_page_item_layout, viewGroup, false);
        int missingId = R.id.tv_apply;
        TextView tvApply = (TextView) n1.c_2.j(view, R.id.tv_apply);
        if (tvApply != null) {
            missingId = R.id.tv_desc;
            TextView tvDesc = (TextView) n1.c_2.j(view, R.id.tv_desc);
            if (tvDesc != null) {
                missingId = R.id.tv_name;
                TextView tvName = (TextView) n1.c_2.j(view, R.id.tv_name);
                if (tvName != null) {
                    missingId = R.id.tv_title;
                    TextView tvTitle = (TextView) n1.c_2.j(view, R.id.tv_title);
                    if (tvTitle != null) {
                        return new RebateViewHolder(new PanelBinding((LinearLayout) view, tvApply, tvDesc, tvName, tvTitle));
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void bindItem(Object item, RecyclerView.ViewHolder viewHolder, int position, int extra) {
        Rebate rebate = (Rebate) item;
        RebateViewHolder holder = (RebateViewHolder) viewHolder;

        i_2.f(holder, "holder");
        if (rebate != null) {
            // Only the first item shows the section title
            boolean isFirst = position == 0;
            a_2<m_2> clickAction = this.clickAction;
            i_2.f(clickAction, "clickAction");
            ((TextView) holder.binding.tvTitle).setVisibility(isFirst ? 0 : 8);
            holder.binding.tvName.setText(rebate.getTitle());
            holder.binding.tvDesc.setText(rebate.getReward());
            if (rebate.getReceiveType() == 1) {
                holder.binding.tvApply.setText(R.string.game_rebate_page_auto_grant);
                holder.binding.tvApply.setEnabled(false);
            } else {
                holder.binding.tvApply.setText(R.string.game_rebate_page_apply_text);
                holder.binding.tvApply.setEnabled(true);
                holder.binding.tvApply.setOnClickListener(new j_2(clickAction, 4));
            }
            String title = this.title;
            i_2.f(title, "title");
            ((TextView) holder.binding.tvTitle).setText(title);
        }
    }
}
