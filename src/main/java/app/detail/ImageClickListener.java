/*
 * Click handler for one preview image: it keeps the listener, the image view, its URL and the
 * owning holder, and on click forwards the view and URL along with the holder's position.
 */
package app.detail;

import android.view.View;
import android.widget.ImageView;

public final class ImageClickListener implements View.OnClickListener {
    public final PreviewAdapter.OnImageClickListener listener;
    public final ImageView imageView;
    public final String imageUrl;
    public final PreviewAdapter.PreviewImageHolder owner;

    public ImageClickListener(PreviewAdapter.OnImageClickListener listener, ImageView imageView, String imageUrl, PreviewAdapter.PreviewImageHolder owner) {
        this.listener = listener;
        this.imageView = imageView;
        this.imageUrl = imageUrl;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // The position is read at click time, so it reflects moves made after the listener was
        // set; an unbound holder gives RecyclerView.NO_POSITION, which is -1.
        listener.onImageClick(imageView, imageUrl, owner.getBindingAdapterPosition());
    }
}
