/*
 * Lists games using game_find_classify_game_item rows. onCreateViewHolder checks six child views
 * and wraps them in a LargeCouponItemBinding, and onBindViewHolder hands the item at the position
 * to GameViewHolder.bindData. bindData fills the icon, name, score, server and joined labels, and
 * drives a nested horizontal tag list through TagAdapter. Clicking a row opens the detail page
 * through GameDetailClickListener. Changes to items show only after the caller notifies the
 * adapter.
 */
package app.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belvitec.game.app.R;
import com.belvitec.game.app.bean.FindGameInfo;

import app.binding.LargeCouponItemBinding;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.List;

public final class GameFindAdapter extends RecyclerView.Adapter {

    public final List<FindGameInfo> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.game_find_classify_game_item, parent, false);
        // 逐个查找子视图，缺失时记录其ID并抛出异常
        int missingId = R.id.game_classify;
        TextView gameClassify = ViewBindings.findChildViewById(view, R.id.game_classify);
        // missingId moves to the next ID before each lookup, so when a lookup fails and the
        // nesting falls through, it names the first missing view; a missing game_icon leaves it at
        // R.id.game_icon.
        if (gameClassify != null) {
            missingId = R.id.game_icon;
            ImageView gameIcon = ViewBindings.findChildViewById(view, R.id.game_icon);
            if (gameIcon != null) {
                missingId = R.id.game_name;
                TextView gameName = ViewBindings.findChildViewById(view, R.id.game_name);
                if (gameName != null) {
                    missingId = R.id.game_score;
                    TextView gameScore = ViewBindings.findChildViewById(view, R.id.game_score);
                    if (gameScore != null) {
                        missingId = R.id.game_server;
                        TextView gameServer = ViewBindings.findChildViewById(view, R.id.game_server);
                        if (gameServer != null) {
                            missingId = R.id.game_tag_list;
                            RecyclerView gameTagList = ViewBindings.findChildViewById(view, R.id.game_tag_list);
                            if (gameTagList != null) {
                                // The root must be a ConstraintLayout or this cast throws.
                                ConstraintLayout layout = (ConstraintLayout) view;
                                LargeCouponItemBinding viewBinding = new LargeCouponItemBinding(layout,
                                        gameClassify, gameIcon, gameName, gameScore, gameServer, gameTagList);
                                return new GameViewHolder(viewBinding);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((GameViewHolder) holder).bindData(items.get(position));
    }

    public static final class GameViewHolder extends RecyclerView.ViewHolder {

        public final static int DEFAULT_VIEW_TYPE = 0;

        public final LargeCouponItemBinding binding;

        public final Context context;

        public GameViewHolder(LargeCouponItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.context = itemView.getContext();
        }

        public void bindData(FindGameInfo data) {
            // The Glide request is tied to the icon view: it centre-crops the image, then rounds
            // the corners with an 8-pixel radius, in that order.
            Glide.with(binding.icon)
                    .load(data.getIcon())
                    .transform(new CenterCrop(), new RoundedCorners(8))
                    .into(binding.icon);
            TextView gameName = binding.name;
            // Name and suffix are joined by one space; a null suffix appears as the text "null".
            gameName.setText(data.getGamename() + " " + data.getSuffix());
            // The score is followed by 分, so a score of 9 shows as "9分".
            binding.receive.setText(data.getScore() + "分");
            ((TextView) binding.server).setText(data.getServer());
            binding.desc.setText(getLabels(data));
            ((RecyclerView) binding.tagView).setAdapter(new TagAdapter(data.getPrivilege()));
            RecyclerView recyclerView = (RecyclerView) binding.tagView;
            // The layout manager survives recycling, so it is created only the first time this tag
            // view is bound.
            if(recyclerView.getLayoutManager() == null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(
                        recyclerView.getContext(),
                        RecyclerView.HORIZONTAL
                        ,false
                );
                recyclerView.setLayoutManager(layoutManager);
            }
            // Replaced on each bind so that a click uses the current item; kind 4 falls to the
            // default branch.
            binding.getRoot().setOnClickListener(new GameDetailClickListener(data, 4));
        }

        /**
         * Joins label names with the full-width bar '｜' between entries and none after the last:
         * A, B, C give "A｜B｜C", one label gives just its name, and an empty list gives "".
         */
        private String getLabels(FindGameInfo info) {
                int size  = info.getLabel().size() ,i;
                String labelStr = "";
                for (i = 0; i < size; i++) {
                    if (i == info.getLabel().size() - 1) {
                        labelStr = labelStr + info.getLabel().get(i).getName();
                    }else {
                        char splitter = '｜';
                        labelStr += info.getLabel().get(i).getName() + splitter ;
                    }
                }
                return labelStr;
        }
    }
}
