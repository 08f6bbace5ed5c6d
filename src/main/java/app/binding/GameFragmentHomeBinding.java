/*
 * Binds the home tab in two steps: inflate builds the view tree and bind walks it, taking the
 * search bar's three children from under the searchbar view and the refresh layout and list from
 * under the root. The search bar is wrapped in the nested SearchBar binding, so its views are
 * reached as searchbar.tvSearch and so on. A missing view stops binding with a
 * NullPointerException naming that view's resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belvitec.game.app.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

/**
 * The home tab (layout game_fragment_home): the search bar on top of the pull-to-refresh list.
 */
public final class GameFragmentHomeBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final SearchBar searchbar;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvHome;

    public GameFragmentHomeBinding(
            @NonNull LinearLayout root,
            @NonNull SearchBar searchbar,
            @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull RecyclerView rvHome
    ) {
        this.root = root;
        this.searchbar = searchbar;
        this.refreshLayout = refreshLayout;
        this.rvHome = rvHome;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static GameFragmentHomeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false still uses parent to build layout params, and it returns the
        // inflated root rather than the parent, so bind always gets the layout's own top view.
        View view = inflater.inflate(R.layout.game_fragment_home, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static GameFragmentHomeBinding bind(@NonNull View view) {
        // id always holds the last id tried, so a failed lookup reports that view; for example, a
        // missing iv_message leaves id at R.id.iv_message.
        int id = R.id.searchbar;
        View bar = ViewBindings.findChildViewById(view, id);
        if (bar != null) {
            id = R.id.tv_search;
            // The three bar views are searched under bar, not under the root, so they must be
            // descendants of the searchbar view.
            TextView tvSearch = ViewBindings.findChildViewById(bar, id);
            if (tvSearch != null) {
                id = R.id.iv_message;
                ImageView ivMessage = ViewBindings.findChildViewById(bar, id);
                if (ivMessage != null) {
                    id = R.id.iv_download;
                    ImageView ivDownload = ViewBindings.findChildViewById(bar, id);
                    if (ivDownload != null) {
                        id = R.id.refresh_layout;
                        SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(view, id);
                        if (refreshLayout != null) {
                            id = R.id.rv_home;
                            RecyclerView rvHome = ViewBindings.findChildViewById(view, id);
                            if (rvHome != null) {
                                // The root is cast to LinearLayout, so the layout's top view must
                                // be one; SearchBar is built from the views already found.
                                return new GameFragmentHomeBinding((LinearLayout) view,
                                        new SearchBar(bar, tvSearch, ivMessage, ivDownload), refreshLayout, rvHome);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns id into its full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /** The search bar: the search box with the hint, the message and the download icons. */
    public static final class SearchBar implements ViewBinding {
        @NonNull
        public final View root;
        @NonNull
        public final TextView tvSearch;
        @NonNull
        public final ImageView ivMessage;
        @NonNull
        public final ImageView ivDownload;

        public SearchBar(@NonNull View root, @NonNull TextView tvSearch, @NonNull ImageView ivMessage, @NonNull ImageView ivDownload) {
            this.root = root;
            this.tvSearch = tvSearch;
            this.ivMessage = ivMessage;
            this.ivDownload = ivDownload;
        }

        @NonNull
        @Override
        public View getRoot() {
            return root;
        }
    }
}
