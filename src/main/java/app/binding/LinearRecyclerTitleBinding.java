package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class LinearRecyclerTitleBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TitleBarBinding titleBar;

    @NonNull
    public final TextView version;

    /**
     * Takes eight views but keeps four. spacer, divider, hint and subtitle are accepted and
     * dropped, so they may be passed as null without effect.
     */
    public LinearRecyclerTitleBinding(
            @NonNull LinearLayout root,
            @SuppressWarnings("unused") View spacer,
            @NonNull RecyclerView recyclerView,
            @NonNull TitleBarBinding titleBar,
            @SuppressWarnings("unused") View divider,
            @SuppressWarnings("unused") TextView hint,
            @NonNull TextView version,
            @SuppressWarnings("unused") TextView subtitle
    ) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
        this.version = version;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
