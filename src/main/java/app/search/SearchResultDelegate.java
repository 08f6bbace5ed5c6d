/*
 * Builds and binds search-result rows. createViewHolder inflates the row, finds its five child
 * views and wraps them in a SearchResultItemBinding inside a ResultViewHolder, which also keeps
 * the row's context and a reusable StringBuilder. bind casts the item to BriefGameBean and fills
 * the icon, the name with its suffix, a score-and-labels line, the server text and the privilege
 * tags. Tapping the row logs an analytics event tagged result and opens the game's detail page.
 */
package app.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import adapter.AdapterDelegate;

import com.bumptech.glide.Glide;
import analytics.Analytics;
import app.extensions.NameSuffix;
import androidx.viewbinding.ViewBindings;
import app.router.Router;

import com.belvitec.game.app.R;
import com.belvitec.game.app.bean.BriefGameBean;
import app.binding.SearchResultItemBinding;
import com.belvitec.game.app.ui.widget.TagView;

public final class SearchResultDelegate implements AdapterDelegate {

    @Override
    public RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.game_search_result_item_layout, parent, false);
        // missingId is updated before each lookup, so the exception below names the first child
        // view that was not found.
        int missingId = R.id.iv_icon;
        ImageView ivIcon = ViewBindings.findChildViewById(view, R.id.iv_icon);
        if (ivIcon != null) {
            missingId = R.id.tag_view;
            TagView tagView = ViewBindings.findChildViewById(view, R.id.tag_view);
            if (tagView != null) {
                missingId = R.id.tv_desc;
                TextView tvDesc = ViewBindings.findChildViewById(view, R.id.tv_desc);
                if (tvDesc != null) {
                    missingId = R.id.tv_name;
                    TextView tvName = ViewBindings.findChildViewById(view, R.id.tv_name);
                    if (tvName != null) {
                        missingId = R.id.tv_server;
                        TextView tvServer = ViewBindings.findChildViewById(view, R.id.tv_server);
                        if (tvServer != null) {
                            // The root must be a ConstraintLayout, or this cast throws.
                            ConstraintLayout layout = (ConstraintLayout) view;
                            SearchResultItemBinding binding = new SearchResultItemBinding(layout, ivIcon, tagView, tvDesc, tvName, tvServer);
                            return new ResultViewHolder(binding);
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void bind(Object item, RecyclerView.ViewHolder viewHolder, int position, int itemCount) {
        BriefGameBean model = (BriefGameBean) item;
        ResultViewHolder holder = (ResultViewHolder) viewHolder;

        if (model != null) {

            ImageView ivIcon = holder.binding.ivIcon;
            Glide.with(ivIcon).load(model.getIcon()).into(ivIcon);

            TextView tvName = holder.binding.tvName;
            NameSuffix.setNameSuffix(tvName, model.getGameName(), model.getSuffix());

            TextView tvDesc = holder.binding.tvDesc;
            StringBuilder sb = holder.labelBuilder;
            // The builder belongs to the holder and is reused on every bind, so it is cleared
            // first; without this, text from an earlier game would stay in front.
            sb.setLength(0);
            sb.append(model.getScore() + "分 ");
            // Labels after the score are joined with pipes. For score 8.5 and labels A and B: the
            // line starts as 8.5分 plus a space, A adds a leading space and a trailing pipe, and B,
            // being last, adds spaces on both sides, giving 8.5分  A | B with a trailing space.
            // With no labels only the score part remains.
            for (int i = 0, j = model.getLabel().size(); i < j; i++) {
                String labelName = model.getLabel().get(i).getName();
                if (i == model.getLabel().size() - 1) {
                    // A char plus a String concatenates, so this appends text, not a numeric sum.
                    sb.append(' ' + labelName + ' ');
                } else {
                    sb.append(' ' + labelName + " |");
                }
            }
            tvDesc.setText(holder.labelBuilder.toString());

            holder.binding.tvServer.setText(model.getServer());
            holder.binding.tagView.setTags(model.getPrivilege());

            holder.binding.tvServer.setOnClickListener(v -> {

            });

            holder.itemView.setOnClickListener(v -> {
                Analytics.onEvent("main_page_click_search_tag", kotlin.collections.MapsKt.mapOf(new kotlin.Pair<>("type", "result"), new kotlin.Pair<>("game_id", String.valueOf(model.getGameId()))));
                // Uses the context captured when the holder was created.
                Router.openUrl(holder.context, "https://app.portal.example/activity/game/detail", "game_id", model.getGameId());
            });
        }
    }

    public final static class ResultViewHolder extends RecyclerView.ViewHolder {
        public final SearchResultItemBinding binding;
        public final Context context;
        /**
         * Scratch buffer for the description line; each holder has its own, so binds never share
         * it.
         */
        public final StringBuilder labelBuilder;

        public ResultViewHolder(SearchResultItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.context = itemView.getContext();
            this.labelBuilder = new StringBuilder();
        }
    }
}
