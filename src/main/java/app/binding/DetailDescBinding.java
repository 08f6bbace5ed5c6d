/*
 * Stores the views of one description block: a preview RecyclerView, a TagView and three
 * TextViews, with the LinearLayout root returned by getRoot. The constructor only keeps the
 * references it is given.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belvitec.game.app.ui.widget.TagView;

/** Hand-written binding of game_detail_desc_item_layout (screenshot strip, brief, privilege tags, news title). */
public final class DetailDescBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final RecyclerView rvPreview;
    public final TagView tagView;
    public final TextView tvDesc;
    public final TextView tvDescTitle;
    public final TextView tvNews;

    /**
     * tvDesc, tvDescTitle and tvNews are all TextViews taken in that order, so a swapped argument
     * compiles but fills the wrong view.
     */
    public DetailDescBinding(LinearLayout rootLayout, RecyclerView rvPreview, TagView tagView, TextView tvDesc,
                             TextView tvDescTitle, TextView tvNews, int variant) {
        this.rootLayout = rootLayout;
        this.rvPreview = rvPreview;
        this.tagView = tagView;
        this.tvDesc = tvDesc;
        this.tvDescTitle = tvDescTitle;
        this.tvNews = tvNews;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
