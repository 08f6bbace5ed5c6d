/*
 * Lists FindGameInfo entries in a RecyclerView, one row per element of the public items list.
 * onCreateViewHolder inflates the row layout, resolves each required child view and packs them
 * into a NewGameItemBinding kept by NewGameViewHolder. onBindViewHolder fills that binding for one
 * position. The rows match HotGameAdapter's but have no rank views, and add a time tag that is
 * hidden when its text is empty.
 */
package app.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.text.TextUtils;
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

import app.binding.NewGameItemBinding;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.List;

public final class NewGameAdapter extends RecyclerView.Adapter<NewGameAdapter.NewGameViewHolder> {

    public static final class NewGameViewHolder extends RecyclerView.ViewHolder {
        public static final int FLAGS;
        public final NewGameItemBinding binding;
        public final Context context;

        static {
            FLAGS = 0;
        }

        public NewGameViewHolder(NewGameItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            context = itemView.getContext();
        }
    }

    /**
     * getItemCount and onBindViewHolder read this list directly; callers that change it need their
     * own notify call.
     */
    public final List<FindGameInfo> items = new ArrayList<>();

    @Override
    public NewGameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.game_find_new_game_item, parent, false);
        // Tracks the id of the view being looked up so a missing one can be reported
        int missingId = R.id.game_classify;
        TextView gameClassify = ViewBindings.findChildViewById(view, R.id.game_classify);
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
                                // The time view is the last required lookup, so if it is absent,
                                // missingId holds R.id.time when the exception below is thrown.
                                missingId = R.id.time;
                                TextView timeTag = ViewBindings.findChildViewById(view, R.id.time);
                                if (timeTag != null) {
                                    // The layout root must be a ConstraintLayout; any other root
                                    // type throws ClassCastException here.
                                    ConstraintLayout root = (ConstraintLayout) view;
                                    NewGameItemBinding binding = new NewGameItemBinding(root, gameClassify, gameIcon,
                                            gameName, gameScore, gameServer, gameTagList, timeTag);
                                    return new NewGameViewHolder(binding);
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null, and missingId names the first view
        // that was not found.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(NewGameViewHolder holder, int position) {
        FindGameInfo data = items.get(position);
        NewGameItemBinding binding = holder.binding;
        // The icon is center-cropped first and then its corners are rounded with a radius of 8
        // pixels.
        Glide.with(binding.gameIcon)
                .load(data.getIcon())
                .transform(
                        new CenterCrop(),
                        new RoundedCorners(8)
                )
                .into(binding.gameIcon);

        // TextUtils.isEmpty treats null and "" alike, so either one hides the tag. GONE also frees
        // the tag's layout space, unlike INVISIBLE.
        if (TextUtils.isEmpty(data.getTimeTag())) {
            binding.timeTag.setVisibility(View.GONE);
        } else {
            binding.timeTag.setVisibility(View.VISIBLE);
        }

        // The text is set even when the tag is hidden, so a recycled row never keeps an older
        // item's time text.
        binding.timeTag.setText(data.getTimeTag());
        binding.gameName.setText(data.getGamename() + " " + data.getSuffix());
        binding.gameScore.setText(data.getScore() + "\u5206");
        binding.gameServer.setText(data.getServer());
        // Joins the label names with a fixed separator between them. With two labels, index 0
        // appends its name plus the separator and index 1 appends only its name; no labels gives
        // an empty string.
        String str = "";
        int size = data.getLabel().size();
        for (int index = 0; index < size; index++) {
            if (index == data.getLabel().size() - 1) {
                str = str + data.getLabel().get(index).getName();
            } else {
                str = new StringBuilder(str).append(data.getLabel().get(index).getName()).append('\uff5c').toString();
            }
        }

        binding.gameClassify.setText(str);

        // The click handler gets the holder, this item and the code 7, where HotGameAdapter passes
        // 6.
        binding.gameServer.setOnClickListener(new cn.jzvd.ClickDispatcher(holder, data, 7));

        // A fresh TagAdapter on each bind makes the nested list match this item's privilege
        // entries.
        TagAdapter adapter = new TagAdapter(data.getPrivilege());
        binding.gameTagList.setAdapter(adapter);

        RecyclerView tagList = binding.gameTagList;
        // The layout manager is created only the first time this recycled tag list is bound.
        if (tagList.getLayoutManager() == null) {
            tagList.setLayoutManager(new LinearLayoutManager(
                    tagList.getContext(),
                    LinearLayoutManager.HORIZONTAL,
                    false
            ));
        }

        // Row taps go to a listener built from this item and 1.
        binding.getRoot().setOnClickListener(new GameDetailClickListener(data, 1));
    }
}
