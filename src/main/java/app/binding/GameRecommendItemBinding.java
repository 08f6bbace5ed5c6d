/*
 * Stores the eleven views of one recommend row as final non-null fields and returns its
 * ConstraintLayout from getRoot. Nothing is inflated or looked up here; the constructor only keeps
 * the references, so the caller must find each view and pass it in the declared order.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.belvitec.game.app.ui.widget.TagView;
import com.belvitec.game.app.ui.widget.video.CustomVideoPlayer;

import androidx.viewbinding.ViewBinding;

/**
 * One row of a home section (layout game_recommend_item_layout): the section title (first row
 * only), the video or the cover, and the game's icon, name, labels, tags and server.
 */
public final class GameRecommendItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ImageView ivTitleIcon;

    @NonNull
    public final TagView tagView;

    /**
     * A ConstraintLayout Group, not a container: setting its visibility applies to every view it
     * references, so those views are shown or hidden together.
     */
    @NonNull
    public final Group titleGroup;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvServer;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final CustomVideoPlayer videoPlayer;

    /**
     * Four TextViews (tvDesc, tvName, tvServer, tvTitle) and three ImageViews sit side by side in
     * this list, so a swap among them compiles.
     */
    public GameRecommendItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView ivCover,
            @NonNull ImageView ivIcon,
            @NonNull ImageView ivTitleIcon,
            @NonNull TagView tagView,
            @NonNull Group titleGroup,
            @NonNull TextView tvDesc,
            @NonNull TextView tvName,
            @NonNull TextView tvServer,
            @NonNull TextView tvTitle,
            @NonNull CustomVideoPlayer videoPlayer
    ) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.ivIcon = ivIcon;
        this.ivTitleIcon = ivTitleIcon;
        this.tagView = tagView;
        this.titleGroup = titleGroup;
        this.tvDesc = tvDesc;
        this.tvName = tvName;
        this.tvServer = tvServer;
        this.tvTitle = tvTitle;
        this.videoPlayer = videoPlayer;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
