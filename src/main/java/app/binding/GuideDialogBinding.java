/*
 * Stores a LinearLayout root and two ImageViews as final non-null fields, with getRoot returning
 * the root unchanged.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the registration guide dialog: its close button and its image.
 */
public final class GuideDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivImage;

    /**
     * ivClose and ivImage share a type, so passing them swapped compiles but leaves each field
     * pointing at the other view.
     */
    public GuideDialogBinding(@NonNull LinearLayout root, @NonNull ImageView ivClose, @NonNull ImageView ivImage) {
        this.root = root;
        this.ivClose = ivClose;
        this.ivImage = ivImage;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
