/*
 * Holds one hot search row's views as final fields: the game icon, an index image, an index text
 * and the name, under a LinearLayout root.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** Hand-written binding of game_search_hot_item_layout: one hot-search game with its rank. */
public final class HotSearchItemBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView ivIcon;
    public final ImageView ivIndex;
    public final TextView tvIndex;
    public final TextView tvName;

    /**
     * ivIcon and ivIndex, then tvIndex and tvName, are same-typed pairs whose order the compiler
     * does not check.
     */
    public HotSearchItemBinding(LinearLayout root, ImageView ivIcon, ImageView ivIndex, TextView tvIndex, TextView tvName) {
        this.root = root;
        this.ivIcon = ivIcon;
        this.ivIndex = ivIndex;
        this.tvIndex = tvIndex;
        this.tvName = tvName;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
