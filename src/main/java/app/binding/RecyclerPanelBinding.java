/*
 * Holds a LinearLayout root with a RecyclerView and two TextViews. The constructor takes a fifth
 * TextView and drops it, so passing null there changes nothing. Only list, title and subtitle are
 * kept beside the root.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerPanelBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    public RecyclerPanelBinding(
            @NonNull LinearLayout root,
            @NonNull RecyclerView list,
            @NonNull TextView title,
            @NonNull TextView subtitle,
            @SuppressWarnings("unused") TextView spacer
    ) {
        this.root = root;
        this.list = list;
        this.title = title;
        this.subtitle = subtitle;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
