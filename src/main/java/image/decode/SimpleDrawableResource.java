/*
 * Wraps any drawable, reporting its runtime class and releasing nothing on recycle.
 */
package image.decode;

import android.graphics.drawable.Drawable;

public final class SimpleDrawableResource extends DrawableResource<Drawable> {
    public SimpleDrawableResource(Drawable drawable) {
        super(drawable);
    }

    @Override
    public Class<Drawable> getResourceClass() {
        return (Class<Drawable>) this.drawable.getClass();
    }

    @Override
    public int getSize() {
        // Counts four bytes per intrinsic pixel with a floor of 1: a drawable 0 wide counts 1, and
        // a 10×10 one counts 400.
        return Math.max(1, (this.drawable.getIntrinsicWidth() * this.drawable.getIntrinsicHeight()) * 4);
    }

    @Override
    public void recycle() {
    }
}
