package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belvitec.game.app.ui.widget.TagView;

/** Hand-written binding of game_detail_desc_item_layout (screenshot strip, brief, privilege tags, news title). */
public final class DetailDescBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    /** rv_preview */
    public final RecyclerView mediaView;
    /** tag_view */
    public final TagView secondaryView;
    /** tv_desc */
    public final TextView descText;
    /** tv_desc_title */
    public final TextView titleText;
    /** tv_news */
    public final TextView labelText;

    public DetailDescBinding(LinearLayout rootLayout, RecyclerView mediaView, TagView secondaryView, TextView descText,
                             TextView titleText, TextView labelText, int variant) {
        this.rootLayout = rootLayout;
        this.mediaView = mediaView;
        this.secondaryView = secondaryView;
        this.descText = descText;
        this.titleText = titleText;
        this.labelText = labelText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
