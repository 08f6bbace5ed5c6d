package app.game.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapter.AdapterDelegate;

import app.binding.LargeCouponItemBinding;

import ba.t_2;

import cn.jzvd.ClickDispatcher;

import com.belvitec.game.app.bean.BriefGameBean;
import com.belvitec.game.app.bean.LabelBean;
import com.belvitec.game.app.ui.widget.TagView;

import v8.i_2;

/**
 * Binds BriefGameBean items into the large coupon item layout, one holder per row.
 */
public final class GameListAdapter implements AdapterDelegate {

    @Override
    public RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int el) {
        i_2.f(inflater, "inflater");
        i_2.f(parent, "parent");
        // Not attached to parent here; RecyclerView attaches the row view itself when laying it
        // out.
        LargeCouponItemBinding viewBinding = LargeCouponItemBinding.inflateCouponItem(inflater,parent,false);
        return new GameViewHolder(viewBinding);
    }

    public static final class GameViewHolder extends RecyclerView.ViewHolder {

        public static final int DEFAULT = 0;

        public final LargeCouponItemBinding viewBinding;

        /**
         * Kept per holder and reused on every bind, so building the description allocates no new
         * builder.
         */
        public final StringBuilder sb;

        public GameViewHolder(LargeCouponItemBinding viewBinding) {
            super(viewBinding.getRoot());
            this.viewBinding = viewBinding;
            this.sb = new StringBuilder();
        }
    }

    @Override
    public void bindItem(Object item, final RecyclerView.ViewHolder h, int p, int el) {
        BriefGameBean data = (BriefGameBean) item;
        GameViewHolder holder = (GameViewHolder) h;
        i_2.f(holder,"holder");
        // A null item returns early and leaves whatever the previous bind set on this holder.
        if(data==null) return;
        ImageView logo = holder.viewBinding.ivIcon;
        i_2.e(logo,"viewBinding.ivIcon");
        t_2.X(logo, data.getIcon());
        TextView tvName = holder.viewBinding.tvName;
        i_2.e(tvName,"viewBinding.tvName");
        androidx.activity.i_2.m(tvName, data.getGameName(), data.getSuffix(), null, 4);

        TextView tvDiscount = holder.viewBinding.desc;
        StringBuilder sb = holder.sb;
        // Clear the text left from the item this holder showed before.
        sb.setLength(0);
        sb.append(i_2.k(data.getScore(), "分 "));
        // labels are separated by " |", the last one is only padded
        int index = 0;
        for (LabelBean label : data.getLabel()) {
            String name = label.getName();
            // Example: labels A, B, C append " A |", " B |", then " C ", giving " A | B | C ". An
            // empty list appends nothing.
            if (index == data.getLabel().size() - 1) {
                sb.append(" " + name + ' ');
            } else {
                sb.append(' ' + name + " |");
            }
            index++;
        }
        String sb2 = sb.toString();
        i_2.e(sb2, "sb.toString()");
        tvDiscount.setText(sb2);

        ((TextView) holder.viewBinding.server).setText(data.getServer());
        ((TagView) holder.viewBinding.tagView).setTags(data.getPrivilege());

        holder.itemView.setOnClickListener(new ClickDispatcher(holder, data, 5));
    }
}
