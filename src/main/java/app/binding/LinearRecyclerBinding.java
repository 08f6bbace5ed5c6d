package app.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import h1.a_2;

/**
 * Only a LinearLayout root and its RecyclerView are bound.
 */
public final class LinearRecyclerBinding implements a_2 {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final RecyclerView recyclerView;

    public LinearRecyclerBinding(
            @NonNull LinearLayout root,
            @NonNull RecyclerView recyclerView
    ) {
        this.root = root;
        this.recyclerView = recyclerView;
    }
}
