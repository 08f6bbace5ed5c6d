/*
 * Binds brief game entries into large coupon item views for a RecyclerView. createViewHolder
 * inflates the binding and wraps it in a GameViewHolder. bind then fills that holder's icon, name,
 * score-and-labels line, server text and privilege tags from a BriefGameBean. Each holder keeps
 * one StringBuilder that bind clears and reuses for the label line, so rebinding a recycled holder
 * needs no new builder.
 */
package app.game.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapter.AdapterDelegate;

import app.binding.LargeCouponItemBinding;

import app.extensions.NameSuffix;
import com.bumptech.glide.Glide;

import cn.jzvd.ClickDispatcher;

import com.belvitec.game.app.bean.BriefGameBean;
import com.belvitec.game.app.bean.LabelBean;
import com.belvitec.game.app.ui.widget.TagView;

import kotlin.jvm.internal.Intrinsics;

public final class GameListAdapter implements AdapterDelegate {

    @Override
    public RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(parent, "parent");
        LargeCouponItemBinding viewBinding = LargeCouponItemBinding.inflateCouponItem(inflater,parent,false);
        return new GameViewHolder(viewBinding);
    }

    public static final class GameViewHolder extends RecyclerView.ViewHolder {

        public static final int DEFAULT = 0;

        public final LargeCouponItemBinding viewBinding;

        public final StringBuilder sb;

        public GameViewHolder(LargeCouponItemBinding viewBinding) {
            super(viewBinding.getRoot());
            this.viewBinding = viewBinding;
            this.sb = new StringBuilder();
        }
    }

    @Override
    public void bind(Object item, final RecyclerView.ViewHolder viewHolder, int position, int itemCount) {
        // The casts assume this delegate gets only BriefGameBean items and holders it created
        // itself; any other type throws ClassCastException. A null item returns early and leaves
        // the holder showing its previous content.
        BriefGameBean data = (BriefGameBean) item;
        GameViewHolder holder = (GameViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder,"holder");
        if(data==null) return;
        ImageView logo = holder.viewBinding.icon;
        Intrinsics.checkNotNullExpressionValue(logo,"viewBinding.ivIcon");
        Glide.with(logo).load(data.getIcon()).into(logo);
        TextView tvName = holder.viewBinding.name;
        Intrinsics.checkNotNullExpressionValue(tvName,"viewBinding.tvName");
        NameSuffix.setNameSuffix(tvName, data.getGameName(), data.getSuffix());

        TextView tvDiscount = holder.viewBinding.desc;
        StringBuilder sb = holder.sb;
        // The builder lives as long as the holder, so it must be cleared. Without this, a recycled
        // row would show the old text followed by the new.
        sb.setLength(0);
        sb.append(Intrinsics.stringPlus(data.getScore(), "分 "));
        // labels are separated by " |", the last one is only padded
        int index = 0;
        // Example: score 9.5 with labels A and B gives "9.5分  A | B ". A single label A gives
        // "9.5分  A ", and with no labels only "9.5分 " is shown.
        for (LabelBean label : data.getLabel()) {
            String name = label.getName();
            if (index == data.getLabel().size() - 1) {
                sb.append(" " + name + ' ');
            } else {
                sb.append(' ' + name + " |");
            }
            index++;
        }
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "sb.toString()");
        tvDiscount.setText(sb2);

        ((TextView) holder.viewBinding.server).setText(data.getServer());
        ((TagView) holder.viewBinding.tagView).setTags(data.getPrivilege());

        // The listener is replaced on every bind, so a recycled row's click uses the bean it
        // currently shows.
        holder.itemView.setOnClickListener(new ClickDispatcher(holder, data, 5));
    }
}
