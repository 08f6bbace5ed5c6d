package image.decode;

import android.graphics.drawable.Drawable;

import engine.Resource;

import java.io.IOException;

import app.options.Options;
import app.options.ResourceDecoder;

public class DrawableDecoder implements ResourceDecoder {
    @Override
    public Resource decode(Object o, int i, int i2, Options options) throws IOException {
        Drawable drawable = (Drawable) o;
        // Null input yields a null resource instead of an exception.
        return drawable != null ? new SimpleDrawableResource(drawable) : null;
    }

    @Override
    public boolean handles(Object o, Options options) throws IOException {
        Drawable drawable = (Drawable) o;
        // Every input is accepted.
        return true;
    }
}
