/*
 * Shows played games as RecyclerView rows from the game_mine_game_item layout. onCreateViewHolder
 * finds the icon, name and play-time views in turn, throwing with the first missing id, and wraps
 * them in a TitleBarBinding. onBindViewHolder loads the icon with Glide and writes the name and
 * the minutes played. The adapter never notifies itself, so callers that change the public games
 * list must call the notify methods.
 */
package app.mine.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belvitec.game.app.R;
import com.belvitec.game.app.bean.MyGameItemBean;

import app.binding.TitleBarBinding;




import java.util.ArrayList;
import java.util.List;

public final class GameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<MyGameItemBean> games = new ArrayList<>();

    @Override
    public int getItemCount() {
        return games.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.game_mine_game_item, parent, false);
        // Tracks the view id being looked up, for the error message
        int missingId = R.id.game_icon;
        // missingId moves forward before each lookup, so if only play_time is absent, the
        // exception names play_time.
        ImageView icon = androidx.viewbinding.ViewBindings.findChildViewById(itemView, R.id.game_icon);
        if (icon != null) {
            missingId = R.id.game_name;
            TextView name = androidx.viewbinding.ViewBindings.findChildViewById(itemView, R.id.game_name);
            if (name != null) {
                missingId = R.id.play_time;
                TextView playTime = androidx.viewbinding.ViewBindings.findChildViewById(itemView, R.id.play_time);
                if (playTime != null) {
                    // The cast assumes the layout root is a ConstraintLayout. Otherwise
                    // ClassCastException is thrown instead of the missing-view message.
                    ConstraintLayout root = (ConstraintLayout) itemView;
                    TitleBarBinding binding = new TitleBarBinding(root, icon, playTime, name, 1);
                    return new GameViewHolder(binding);
                }
            }
        }
        String message = "Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        GameViewHolder holder = (GameViewHolder) viewHolder;
        MyGameItemBean gameItemBean = games.get(position);
        // Glide ties the request to the icon view, so a load still pending on a recycled holder is
        // replaced by this one. CenterCrop runs first to fill the view, and then RoundedCorners(8)
        // rounds the cropped bitmap with an 8-pixel radius.
        Glide.with((ImageView) holder.binding.icon)
                .load(gameItemBean.getIcon())
                .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new com.bumptech.glide.load.resource.bitmap.RoundedCorners(8))
                .into((ImageView) holder.binding.icon);
        holder.binding.titleText.setText(gameItemBean.getName());
        holder.binding.rightText.setText("已玩" + gameItemBean.getOnline_time() + "分钟");
    }

    public static final class GameViewHolder extends RecyclerView.ViewHolder {
        public final TitleBarBinding binding;

        public GameViewHolder(@NonNull TitleBarBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
