/*
 * Base resource for drawables. It requires a non-null drawable, gives callers a copy built from
 * the constant state where one exists, and on initialize calls prepareToDraw on the bitmap behind
 * a BitmapDrawable or on a GIF's first frame before drawing.
 */
package image.decode;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import engine.Initializable;
import engine.Resource;

import gif.GifDrawable;

import java.util.Objects;

public abstract class DrawableResource<T extends Drawable> implements Resource, Initializable {
    public final T drawable;

    public DrawableResource(T t) {
        // A null argument throws NullPointerException with this message.
        Objects.requireNonNull(t, "Argument must not be null");
        this.drawable = t;
    }

    // Hands out a fresh drawable from the constant state when there is one, so callers don't share state.
    @Override
    public Object get() {
        Drawable.ConstantState constantState = this.drawable.getConstantState();
        if (constantState == null) {
            // With no constant state, the one stored drawable is returned, so all callers share
            // it.
            return this.drawable;
        }
        return constantState.newDrawable();
    }

    @Override
    public void initialize() {
        Drawable drawable = this.drawable;
        if (drawable instanceof BitmapDrawable) {
            ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
        } else if (drawable instanceof GifDrawable) {
            ((GifDrawable) drawable).getFirstFrame().prepareToDraw();
        }
    }
}
