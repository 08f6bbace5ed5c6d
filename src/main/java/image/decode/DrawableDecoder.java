/*
 * Passes a Drawable source through unchanged as a SimpleDrawableResource. handles accepts every
 * source without inspecting it, and a null source decodes to null instead of a resource.
 */
package image.decode;

import android.graphics.drawable.Drawable;

import engine.Resource;

import java.io.IOException;

import app.options.Options;
import app.options.ResourceDecoder;

public class DrawableDecoder implements ResourceDecoder {
    @Override
    public Resource decode(Object source, int width, int height, Options options) throws IOException {
        Drawable drawable = (Drawable) source;
        return drawable != null ? new SimpleDrawableResource(drawable) : null;
    }

    @Override
    public boolean handles(Object source, Options options) throws IOException {
        Drawable drawable = (Drawable) source;
        return true;
    }
}
