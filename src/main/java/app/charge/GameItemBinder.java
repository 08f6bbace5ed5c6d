/*
 * Binds game rows in a RecyclerView list. createViewHolder inflates the coupon-item layout into a
 * holder, and bind fills that holder from a BriefGameBean: the icon through Glide, the name with
 * its suffix, a line of score and labels, the server text, privilege tags, and a click that opens
 * the game detail page. Each holder owns one StringBuilder that bind clears and refills, so
 * building the label line needs no new builder per bind.
 */
package app.charge;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.LargeCouponItemBinding;

import com.belvitec.game.app.bean.BriefGameBean;
import com.belvitec.game.app.ui.widget.TagView;

import adapter.AdapterDelegate;

import app.extensions.NameSuffix;
import app.router.Router;
import com.bumptech.glide.Glide;

import kotlin.jvm.internal.Intrinsics;

public final class GameItemBinder implements AdapterDelegate {

    /**
     * Keeps the generated binding for direct view access, plus a builder that is reused across
     * every bind of this holder.
     */
    public static final class GameItemHolder extends RecyclerView.ViewHolder {
        public final LargeCouponItemBinding binding;
        public final StringBuilder tagsBuilder;

        public GameItemHolder(LargeCouponItemBinding largeCouponItemBinding) {
            super(largeCouponItemBinding.getRoot());
            this.binding = largeCouponItemBinding;
            this.tagsBuilder = new StringBuilder();
        }
    }

    /**
     * A null item leaves the holder exactly as it was, including the views and click listener from
     * an earlier bind.
     */
    @Override
    public void bind(Object obj, RecyclerView.ViewHolder viewHolder, int i, int i2) {
        BriefGameBean briefGameBean = (BriefGameBean) obj;
        GameItemHolder gameItemHolder = (GameItemHolder) viewHolder;
        Intrinsics.checkNotNullParameter(gameItemHolder, "holder");
        if (briefGameBean != null) {
            ImageView iconView = gameItemHolder.binding.icon;
            Intrinsics.checkNotNullExpressionValue(iconView, "viewBinding.ivIcon");
            // into(iconView) replaces any earlier Glide request on this recycled view, so an older
            // row's icon cannot land here later.
            Glide.with(iconView).load(briefGameBean.getIcon()).into(iconView);
            TextView nameView = gameItemHolder.binding.name;
            Intrinsics.checkNotNullExpressionValue(nameView, "viewBinding.tvName");
            NameSuffix.setNameSuffix(nameView, briefGameBean.getGameName(), briefGameBean.getSuffix());
            TextView descView = gameItemHolder.binding.desc;
            StringBuilder stringBuilder = gameItemHolder.tagsBuilder;
            // The builder outlives each bind, so it must be reset here; without this, the previous
            // row's score and labels would stay in front of the new text.
            stringBuilder.setLength(0);
            // The line starts with the score, a fixed suffix and a space.
            stringBuilder.append(Intrinsics.stringPlus(briefGameBean.getScore(), "分 "));
            // The count is read once before the loop, while the last-label test below reads the
            // size again on each pass.
            i = briefGameBean.getLabel().size();
            int index = 0;
            // Labels are joined with " |", the last one without a separator.
            while (index < i) {
                String name = briefGameBean.getLabel().get(index).getName();
                // For labels A and B the loop appends " A |" and then " B ".
                if (index == briefGameBean.getLabel().size() - 1) {
                    gameItemHolder.tagsBuilder.append(' ' + name + ' ');
                } else {
                    gameItemHolder.tagsBuilder.append(' ' + name + " |");
                }
                index++;
            }
            String tags = gameItemHolder.tagsBuilder.toString();
            Intrinsics.checkNotNullExpressionValue(tags, "sb.toString()");
            descView.setText(tags);
            ((TextView) gameItemHolder.binding.server).setText(briefGameBean.getServer());
            ((TagView) gameItemHolder.binding.tagView).setTags(briefGameBean.getPrivilege());
            // A new listener is made on each bind so it captures this holder's current item.
            // The row opens the game's detail page.
            gameItemHolder.itemView.setOnClickListener(v -> Router.openUrl(v.getContext(), "https://app.portal.example/activity/game/detail", "game_id", briefGameBean.getGameId()));
        }
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the item view itself; the
     * parent still supplies the layout params.
     */
    @Override
    public RecyclerView.ViewHolder createViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        return new GameItemHolder(LargeCouponItemBinding.inflateCouponItem(layoutInflater, viewGroup, false));
    }
}
