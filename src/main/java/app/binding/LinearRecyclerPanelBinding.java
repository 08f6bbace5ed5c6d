package app.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import h1.a_2;

/**
 * A LinearLayout root with a RecyclerView and a nested PanelBinding. The constructor only stores
 * them.
 */
public final class LinearRecyclerPanelBinding implements a_2 {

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
}
