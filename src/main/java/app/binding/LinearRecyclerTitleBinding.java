/*
 * Stores only references the caller has already found: a LinearLayout root, a RecyclerView, a
 * nested TitleBarBinding and a TextView. Nothing in this class inflates or searches the view tree.
 * The nested TitleBarBinding carries its own layoutType, which tells users of its icon field what
 * type to cast it to.
 */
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

    /**
     * It is built separately, for example through TitleBarBinding.bind, which throws if iv_back,
     * tv_right or tv_title is missing from the given view.
     */
    @NonNull
    public final TitleBarBinding titleBar;

    @NonNull
    public final TextView tvPoints;

    /**
     * Takes eight views but keeps four. bottomLine, topLine, tvExchangeRate and tvRule are accepted
     * and dropped, so they may be passed as null without effect.
     */
    public LinearRecyclerTitleBinding(
            @NonNull LinearLayout root,
            @SuppressWarnings("unused") View bottomLine,
            @NonNull RecyclerView recyclerView,
            @NonNull TitleBarBinding titleBar,
            @SuppressWarnings("unused") View topLine,
            @SuppressWarnings("unused") TextView tvExchangeRate,
            @NonNull TextView tvPoints,
            @SuppressWarnings("unused") TextView tvRule
    ) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
        this.tvPoints = tvPoints;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
