/*
 * Holds a LinearLayout root, a RecyclerView and a nested PanelBinding. The constructor only stores
 * what it is given, so the nested binding arrives already built, since nothing here looks up or
 * creates views.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class LinearRecyclerPanelBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final PanelBinding panel;

    public LinearRecyclerPanelBinding(
            @NonNull LinearLayout root,
            @NonNull RecyclerView recyclerView,
            @NonNull PanelBinding panel
    ) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.panel = panel;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
