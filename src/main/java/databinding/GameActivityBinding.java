/*
 * Inflates the game detail page and resolves every view in the constructors, so a missing id
 * throws at inflate time rather than at first use. The shared find helper searches below whatever
 * parent it is given. TopLayout and Tile call it with their own roots, which keeps repeated ids
 * such as iv_icon and tv_desc apart. The three tiles are separate Tile instances, each built from
 * its own container found inside the top layout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.belvitec.game.app.R;
import com.belvitec.game.app.ui.detail.custom.GameDetailBar;
import com.belvitec.game.app.ui.detail.custom.GameVideoPlayer;
import com.belvitec.game.app.ui.widget.download.ProgressDownloadButton;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/** Hand-written binding of game_activity_game_detail (the game detail page). */
public final class GameActivityBinding implements ViewBinding {
    public final LinearLayout root;
    public final AppBarLayout appbar;
    public final TopLayout topLayout;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;
    public final GameDetailBar toolbar;
    public final ImageView ivComments;
    public final TextView tvComment;
    public final TextView tvWeb;
    public final ProgressDownloadButton downloadButton;

    /**
     * The root must be a LinearLayout or this cast fails; every later lookup starts from it.
     */
    private GameActivityBinding(View root) {
        this.root = (LinearLayout) root;
        this.appbar = find(root, R.id.appbar);
        // TopLayout receives only the top_layout subtree, so its lookups cannot reach the tab bar
        // or the pager.
        this.topLayout = new TopLayout(find(root, R.id.top_layout));
        this.tabLayout = find(root, R.id.tab_layout);
        this.viewPager = find(root, R.id.view_pager);
        this.toolbar = find(root, R.id.toolbar);
        this.ivComments = find(root, R.id.iv_comments);
        this.tvComment = find(root, R.id.tv_comment);
        this.tvWeb = find(root, R.id.tv_web);
        this.downloadButton = find(root, R.id.download_button);
    }

    public static GameActivityBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the XML root's layout params are not applied
        // against a parent, and the caller must attach the root itself, for example as the content
        // view.
        return new GameActivityBinding(inflater.inflate(R.layout.game_activity_game_detail, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /** The first view with the id under parent; a missing one fails with its resource name. */
    static <T extends View> T find(View parent, int id) {
        // T is erased, so a view of another type is not caught here; it fails with
        // ClassCastException where the caller assigns the result.
        T view = androidx.viewbinding.ViewBindings.findChildViewById(parent, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + parent.getResources().getResourceName(id));
        }
        return view;
    }

    /** game_detail_top_layout: cover or video, icon, name, server, and the three tiles. */
    public static final class TopLayout {
        public final LinearLayout root;
        public final ImageView ivTop;
        public final GameVideoPlayer videoPlayer;
        public final ImageView ivIcon;
        public final TextView tvName;
        public final TextView tvServer;
        public final Tile rlGameRebate;
        public final Tile rlGameCoupon;
        public final Tile rlGameGift;

        TopLayout(View root) {
            this.root = (LinearLayout) root;
            this.ivTop = find(root, R.id.iv_top);
            this.videoPlayer = find(root, R.id.video_player);
            // The header icon comes before the tiles' icons in the tree, so the first match is it.
            this.ivIcon = find(root, R.id.iv_icon);
            this.tvName = find(root, R.id.tv_name);
            this.tvServer = find(root, R.id.tv_server);
            // Each tile is first found by its container id and Tile then searches only inside it,
            // so the three tiles' identical child ids resolve to each tile's own views.
            this.rlGameRebate = new Tile(find(root, R.id.rl_game_rebate));
            this.rlGameCoupon = new Tile(find(root, R.id.rl_game_coupon));
            this.rlGameGift = new Tile(find(root, R.id.rl_game_gift));
        }
    }

    /** game_detail_welfare_item: one header tile. */
    public static final class Tile {
        public final LinearLayout root;
        public final ImageView ivIcon;
        public final TextView tvTitle;
        public final TextView tvDesc;

        /**
         * Lookups start at the tile's root, so iv_icon here is the tile's own icon, not the header
         * icon found by TopLayout.
         */
        Tile(View root) {
            this.root = (LinearLayout) root;
            this.ivIcon = find(root, R.id.iv_icon);
            this.tvTitle = find(root, R.id.tv_title);
            this.tvDesc = find(root, R.id.tv_desc);
        }
    }
}
