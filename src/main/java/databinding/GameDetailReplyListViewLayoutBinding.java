/*
 * Holds the reply block's root, its content text and its "more" label exactly as the caller passes
 * them; the constructor does no lookups or checks, so the caller must supply the right views.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** Hand-written binding of game_detail_reply_list_view_layout: the replies text and the "all replies" label. */
public final class GameDetailReplyListViewLayoutBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView tvContent;
    public final TextView tvMore;

    public GameDetailReplyListViewLayoutBinding(LinearLayout root, TextView tvContent, TextView tvMore) {
        this.root = root;
        this.tvContent = tvContent;
        this.tvMore = tvMore;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
