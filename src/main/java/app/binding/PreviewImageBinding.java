/*
 * Holds the two image views of one screenshot item, one for each orientation, inside a single
 * FrameLayout that getRoot returns. The constructor stores the references as given.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

/** Hand-written binding of game_detail_preview_item_layout: one screenshot, landscape or portrait. */
public final class PreviewImageBinding implements ViewBinding {
    public final FrameLayout container;
    /** iv_preview_h */
    public final ImageView horizontalImage;
    /** iv_preview_v */
    public final ImageView verticalImage;

    public PreviewImageBinding(FrameLayout container, ImageView horizontalImage, ImageView verticalImage, int variant) {
        this.container = container;
        this.horizontalImage = horizontalImage;
        this.verticalImage = verticalImage;
    }

    @Override
    public FrameLayout getRoot() {
        return container;
    }
}
