package app.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class LinearTitleBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TitleBarBinding titleBar;

    /**
     * The FrameLayout is accepted but not stored. Only the root and the nested title bar are kept.
     */
    public LinearTitleBinding(
            @NonNull LinearLayout root,
            @SuppressWarnings("unused") FrameLayout frame,
            @NonNull TitleBarBinding titleBar
    ) {
        this.root = root;
        this.titleBar = titleBar;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
