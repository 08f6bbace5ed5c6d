/*
 * Builds and binds the rows of the hot-search list. createViewHolder inflates the row layout,
 * looks up its four child views and wraps them in a HotSearchItemBinding held by a HotViewHolder.
 * bind then casts the item to SearchGame and fills that holder with the name, the icon and a rank
 * badge. The top three rows show a rank image and later rows show a numeric rank. Tapping a row
 * logs an analytics event and opens the game's detail page.
 */
package app.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapter.AdapterDelegate;

import com.bumptech.glide.Glide;
import analytics.Analytics;
import androidx.viewbinding.ViewBindings;
import app.router.Router;

import com.belvitec.game.app.R;
import com.belvitec.game.app.bean.SearchGame;
import app.binding.HotSearchItemBinding;

/**
 * 描述：热门搜索item
 **/
public final class HotSearchDelegate implements AdapterDelegate {

    @Override
    public RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.game_search_hot_item_layout, parent, false);
        // missingId is set to each ID just before it is looked up, so when a lookup returns null
        // the exception below names the first view the layout lacks.
        int missingId = R.id.iv_icon;
        ImageView ivIcon = ViewBindings.findChildViewById(view, R.id.iv_icon);
        if (ivIcon != null) {
            missingId = R.id.iv_index;
            ImageView ivIndex = ViewBindings.findChildViewById(view, R.id.iv_index);
            if (ivIndex != null) {
                missingId = R.id.tv_index;
                TextView tvIndex = ViewBindings.findChildViewById(view, R.id.tv_index);
                if (tvIndex != null) {
                    missingId = R.id.tv_name;
                    TextView tvName = ViewBindings.findChildViewById(view, R.id.tv_name);
                    if (tvName != null) {
                        // The layout's root must be a LinearLayout, or this cast fails with
                        // ClassCastException.
                        LinearLayout layout = (LinearLayout) view;
                        HotSearchItemBinding binding = new HotSearchItemBinding(layout, ivIcon, ivIndex, tvIndex, tvName);
                        return new HotViewHolder(binding);
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void bind(Object item, RecyclerView.ViewHolder viewHolder, int position, int itemCount) {
        SearchGame gameBean = (SearchGame) item;
        HotViewHolder holder = (HotViewHolder) viewHolder;

        // A null item leaves the holder showing, and reacting to clicks with, whatever its
        // previous bind set.
        if (gameBean != null) {

            holder.binding.tvName.setText(gameBean.getName());

            ImageView ivIcon = holder.binding.ivIcon;
            Glide.with(ivIcon).load(gameBean.getIcon()).into(ivIcon);


            // 是否显示排名
            if (holder.getBindingAdapterPosition() < 3) {
                holder.binding.tvIndex.setVisibility(View.GONE);
                holder.binding.ivIndex.setVisibility(View.VISIBLE);
                // 设置图标
                ImageView img = holder.binding.ivIndex;
                switch (holder.getBindingAdapterPosition()) {
                    case 0:
                        img.setImageResource(R.drawable.game_icon_search_number_one);
                        break;

                    case 1:
                        img.setImageResource(R.drawable.game_icon_search_number_two);
                        break;

                    // Covers position 2 and any other value under 3 that is not 0 or 1.
                    default:
                        img.setImageResource(R.drawable.game_icon_search_number_three);
                        break;
                }
            } else {
                holder.binding.tvIndex.setText(String.valueOf(holder.getBindingAdapterPosition() + 1));
                holder.binding.tvIndex.setVisibility(View.VISIBLE);
                holder.binding.ivIndex.setVisibility(View.GONE);
            }

            // The click reads the gameBean captured at bind time, so rebinding the holder replaces
            // this listener with one for the new game.
            holder.itemView.setOnClickListener(v -> {
                Analytics.onEvent("main_page_click_search_tag", kotlin.collections.MapsKt.mapOf(new kotlin.Pair<>("type", "hot"), new kotlin.Pair<>("game_id", String.valueOf(gameBean.getGameId()))));
                Router.openUrl(holder.itemView.getContext(), "https://app.portal.example/activity/game/detail", "game_id", gameBean.getGameId());
            });
        }
    }

    public  static final class HotViewHolder extends RecyclerView.ViewHolder {
        public final HotSearchItemBinding binding;

        public HotViewHolder(HotSearchItemBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }
}
