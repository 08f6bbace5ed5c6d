/*
 * Binds a LinearLayout screen that has a frame and a title bar. inflate builds the tree with no
 * parent, finds the frame and toolbar by id, and hands the toolbar to TitleBarBinding.bind, which
 * checks its three children. The frame reaches the constructor but is not kept.
 */
package app.binding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class LinearTitleBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TitleBarBinding titleBar;

    public LinearTitleBinding(
            @NonNull LinearLayout root,
            @SuppressWarnings("unused") FrameLayout frame,
            @NonNull TitleBarBinding titleBar
    ) {
        this.root = root;
        this.titleBar = titleBar;
    }

    /** The save card page: a title bar over the fragment container (layout game_activity_save_card). */
    @NonNull
    public static LinearTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no parent layout params. The cast requires the layout's
        // root to be a LinearLayout.
        LinearLayout root = (LinearLayout) inflater.inflate(com.belvitec.game.app.R.layout.game_activity_save_card, null, false);
        return new LinearTitleBinding(root, root.findViewById(com.belvitec.game.app.R.id.fragment_container),
                TitleBarBinding.bind(root.findViewById(com.belvitec.game.app.R.id.toolbar)));
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
