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
    public final LinearLayout content;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TitleBarBinding titleBar;

    /**
     * The spacer view is accepted but not stored. content is a separate LinearLayout from the
     * ConstraintLayout root.
     */
    public ListPanelBinding(
            @NonNull ConstraintLayout root,
            @NonNull LinearLayout content,
            @NonNull RecyclerView recyclerView,
            @SuppressWarnings("unused") View spacer,
            @NonNull TitleBarBinding titleBar
    ) {
        this.root = root;
        this.content = content;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }

    /** The empty panel (RecoverActivity). */
    @NonNull
    public LinearLayout getPanel() {
        return content;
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
