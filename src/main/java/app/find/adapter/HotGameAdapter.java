/*
 * Shows a ranked list of FindGameInfo entries in a RecyclerView, one row per element of the public
 * items list. onCreateViewHolder inflates the row layout, looks up each required child view and
 * wraps them in a HotGameItemBinding held by HotGameViewHolder. onBindViewHolder then fills that
 * binding for one position: it picks a rank image or a rank number, loads the icon with Glide,
 * joins the label names and gives each row its own nested tag adapter. Rows are recycled, so each
 * bind resets every view it touches.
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

import app.binding.HotGameItemBinding;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.List;

public final class HotGameAdapter extends RecyclerView.Adapter<HotGameAdapter.HotGameViewHolder> {

    /**
     * getItemCount and onBindViewHolder read this list directly, and nothing here notifies the
     * adapter, so callers that change it must send the notify call themselves.
     */
    public final List<FindGameInfo> items = new ArrayList<>();

    /**
     * Keeps the binding built in onCreateViewHolder, so onBindViewHolder reaches the child views
     * without looking them up again on each bind.
     */
    public static final class HotGameViewHolder extends RecyclerView.ViewHolder {
        public static final int FLAGS;
        public final HotGameItemBinding binding;
        public final Context context;

        static {
            FLAGS = 0;
        }

        public HotGameViewHolder(HotGameItemBinding binding) {
            super(binding.root);
            this.binding = binding;
            context = itemView.getContext();
        }
    }

    @Override
    public HotGameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the row gets layout params from it, but attachToRoot is false
        // because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.game_find_hot_game_item, parent, false);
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
                                missingId = R.id.rank_img;
                                ImageView rankImg = ViewBindings.findChildViewById(view, R.id.rank_img);
                                if (rankImg != null) {
                                    missingId = R.id.rank_tv;
                                    TextView rankTv = ViewBindings.findChildViewById(view, R.id.rank_tv);
                                    if (rankTv != null) {
                                        // The layout root must be a ConstraintLayout; any other
                                        // root type fails this cast with a ClassCastException.
                                        ConstraintLayout root = (ConstraintLayout) view;
                                        HotGameItemBinding binding = new HotGameItemBinding(root, gameClassify,
                                                gameIcon, gameName, gameScore, gameServer, gameTagList, rankImg,
                                                rankTv);
                                        return new HotGameViewHolder(binding);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null, and missingId then names the first
        // absent view. For example, if game_name is missing, missingId holds R.id.game_name and
        // the later views are never searched.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(HotGameViewHolder holder, int position) {
        // position must lie within items, or List.get throws.
        FindGameInfo data = items.get(position);
        HotGameItemBinding binding = holder.binding;
        // The first three positions show a rank image, the rest a rank number
        switch (position) {
            case 0:
                binding.rankImg.setVisibility(View.VISIBLE);
                binding.rankImg.setImageResource(R.drawable.game_img_find_first);
                binding.rankTv.setVisibility(View.INVISIBLE);
                break;

            case 1:
                binding.rankImg.setVisibility(View.VISIBLE);
                binding.rankImg.setImageResource(R.drawable.game_img_find_second);
                binding.rankTv.setVisibility(View.INVISIBLE);
                break;

            case 2:
                binding.rankImg.setVisibility(View.VISIBLE);
                binding.rankImg.setImageResource(R.drawable.game_img_find_third);
                binding.rankTv.setVisibility(View.INVISIBLE);
                break;

            default:
                binding.rankImg.setVisibility(View.INVISIBLE);
                binding.rankTv.setVisibility(View.VISIBLE);
                binding.rankTv.setText(String.valueOf(position + 1));
                break;
        }
        // The icon is center-cropped first and then gets rounded corners with a radius of 8
        // pixels, so the corners are cut from the already filled bitmap.
        Glide.with(binding.gameIcon)
                .load(data.getIcon())
                .transform(
                        new CenterCrop(),
                        new RoundedCorners(8)
                )
                .into(binding.gameIcon);

        binding.gameName.setText(data.getGamename() + " " + data.getSuffix());
        binding.gameScore.setText(data.getScore() + "\u5206");
        binding.gameServer.setText(data.getServer());
        // The click handler gets the holder, this item and the code 6; NewGameAdapter passes 7 for
        // the same view.
        binding.gameServer.setOnClickListener(new cn.jzvd.ClickDispatcher(holder, data, 6));

        // Joins the label names with a fixed separator after every name but the last. With three
        // labels, indices 0 and 1 append name plus separator and index 2 appends only its name; an
        // empty list leaves the text empty.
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

        // A new TagAdapter is set on every bind, so the nested list shows this item's privilege
        // entries and not those of the row's previous item.
        TagAdapter adapter = new TagAdapter(data.getPrivilege());
        binding.gameTagList.setAdapter(adapter);

        RecyclerView tagList = binding.gameTagList;
        // The layout manager survives recycling, so it is created only on the first bind of this
        // row's tag list; the list scrolls horizontally and is not reversed.
        if (tagList.getLayoutManager() == null) {
            tagList.setLayoutManager(new LinearLayoutManager(
                    tagList.getContext(),
                    LinearLayoutManager.HORIZONTAL,
                    false
            ));
        }
        // Row taps go to a listener built from this item and 0, where NewGameAdapter passes 1.
        binding.root.setOnClickListener(new GameDetailClickListener(data, 0));
    }
}
