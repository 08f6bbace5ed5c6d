/*
 * Holds a ConstraintLayout screen with a LinearLayout, a RecyclerView and a nested
 * TitleBarBinding. getPanel and getList return the same objects as the public emptyLayout and
 * recyclerView fields, so both routes reach one view. Nothing here switches between the panel and
 * the list; whoever uses the binding sets their visibility.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ListPanelBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Its icon field must be cast according to its layoutType, as with every TitleBarBinding.
     */
    @NonNull
    public final TitleBarBinding titleBar;

    /**
     * The tipsBg view is accepted but not stored. emptyLayout is a separate LinearLayout from the
     * ConstraintLayout root.
     */
    public ListPanelBinding(
            @NonNull ConstraintLayout root,
            @NonNull LinearLayout emptyLayout,
            @NonNull RecyclerView recyclerView,
            @SuppressWarnings("unused") View tipsBg,
            @NonNull TitleBarBinding titleBar
    ) {
        this.root = root;
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }

    /** The empty panel (RecoverActivity). */
    @NonNull
    public LinearLayout getPanel() {
        return emptyLayout;
    }

    /** The list (RecoverActivity). */
    @NonNull
    public RecyclerView getList() {
        return recyclerView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
