/*
 * Keeps the nine views of one hot game row as final non-null fields: icon, name, classify, score
 * and server for the game, a tag RecyclerView, and a rank image and text. The constructor stores
 * them as given, and getRoot returns the ConstraintLayout root.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * One row of the Find tab's hot list (game_find_hot_game_item): the game views plus the rank
 * image and rank number.
 */
public final class HotGameItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView gameClassify;

    @NonNull
    public final ImageView gameIcon;

    @NonNull
    public final TextView gameName;

    @NonNull
    public final TextView gameScore;

    @NonNull
    public final TextView gameServer;

    /**
     * A RecyclerView inside a row, so its tags show only once whoever fills the row sets an
     * adapter and a layout manager on it.
     */
    @NonNull
    public final RecyclerView gameTagList;

    @NonNull
    public final ImageView rankImg;

    @NonNull
    public final TextView rankTv;

    /**
     * Five TextViews are spread through this list in name order, so a misplaced argument still
     * compiles.
     */
    public HotGameItemBinding(
            @NonNull ConstraintLayout root,
            @NonNull TextView gameClassify,
            @NonNull ImageView gameIcon,
            @NonNull TextView gameName,
            @NonNull TextView gameScore,
            @NonNull TextView gameServer,
            @NonNull RecyclerView gameTagList,
            @NonNull ImageView rankImg,
            @NonNull TextView rankTv
    ) {
        this.root = root;
        this.gameClassify = gameClassify;
        this.gameIcon = gameIcon;
        this.gameName = gameName;
        this.gameScore = gameScore;
        this.gameServer = gameServer;
        this.gameTagList = gameTagList;
        this.rankImg = rankImg;
        this.rankTv = rankTv;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
