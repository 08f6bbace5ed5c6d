/*
 * Decodes animated WebP images into animated drawables for Glide, using the platform ImageDecoder.
 * Two nested ResourceDecoder adapters accept ByteBuffer or InputStream sources. Each one first
 * checks the header with the shared parser list, plus the array pool for streams, and claims the
 * source only when it reads as ANIMATED_WEBP. It then turns the source into an ImageDecoder.Source
 * and calls the outer decode. decode rejects any result that is not an AnimatedImageDrawable and
 * wraps an accepted drawable in a resource that estimates its size and stops the animation on
 * recycle.
 */
package image.decode;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;

import engine.Resource;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import app.options.Options;
import app.options.ResourceDecoder;

import pool.ArrayPool;

import resource.DefaultOnHeaderDecodedListener;

import util.ByteBufferUtil;
import util.Util;

public final class AnimatedWebpDecoder {
    public final ArrayPool arrayPool;
    public final List<ImageHeaderParser> parsers;

    /**
     * Wraps the decoded animation; get returns this same drawable every time rather than a copy.
     */
    public static final class AnimatedDrawableResource implements Resource {
        public final AnimatedImageDrawable drawable;

        public AnimatedDrawableResource(AnimatedImageDrawable animatedImageDrawable) {
            this.drawable = animatedImageDrawable;
        }

        @Override
        public Object get() {
            return this.drawable;
        }

        @Override
        public Class<Drawable> getResourceClass() {
            return Drawable.class;
        }

        /**
         * At 4 bytes per ARGB_8888 pixel, a 100×50 drawable counts 4 × 5000 × 2 = 40000 bytes.
         */
        @Override
        public int getSize() {
            // Estimated as two ARGB_8888 frames of the drawable's intrinsic size.
            return Util.getBytesPerPixel(Bitmap.Config.ARGB_8888) * (this.drawable.getIntrinsicWidth() * this.drawable.getIntrinsicHeight()) * 2;
        }

        /**
         * Stopping the animation and clearing its callbacks keeps a released drawable from running
         * on or notifying callbacks registered on it.
         */
        @Override
        public void recycle() {
            this.drawable.stop();
            this.drawable.clearAnimationCallbacks();
        }
    }

    public static final class ByteBufferDecoder implements ResourceDecoder {
        public final AnimatedWebpDecoder webpDecoder;

        public ByteBufferDecoder(AnimatedWebpDecoder animatedWebpDecoder) {
            this.webpDecoder = animatedWebpDecoder;
        }

        @Override
        public Resource decode(Object source, int width, int height, Options options) throws IOException {
            return this.webpDecoder.decode(ImageDecoder.createSource((ByteBuffer) source), width, height, options);
        }

        /**
         * Only the header is checked; any other image type, static WebP included, gives false.
         */
        @Override
        public boolean handles(Object source, Options options) throws IOException {
            ByteBuffer byteBuffer = (ByteBuffer) source;
            return ImageHeaderParserUtils.getType(this.webpDecoder.parsers, byteBuffer) == ImageHeaderParser.ImageType.ANIMATED_WEBP;
        }
    }

    public static final class StreamDecoder implements ResourceDecoder {
        public final AnimatedWebpDecoder webpDecoder;

        public StreamDecoder(AnimatedWebpDecoder animatedWebpDecoder) {
            this.webpDecoder = animatedWebpDecoder;
        }

        @Override
        public Resource decode(Object source, int width, int height, Options options) throws IOException {
            // The stream goes through ByteBufferUtil.fromStream first because
            // ImageDecoder.createSource has no InputStream overload.
            return this.webpDecoder.decode(ImageDecoder.createSource(ByteBufferUtil.fromStream((InputStream) source)), width, height, options);
        }

        @Override
        public boolean handles(Object source, Options options) throws IOException {
            InputStream inputStream = (InputStream) source;
            // Unlike the buffer check, the stream check also takes the shared array pool.
            return ImageHeaderParserUtils.getType(this.webpDecoder.parsers, inputStream, this.webpDecoder.arrayPool) == ImageHeaderParser.ImageType.ANIMATED_WEBP;
        }
    }

    /**
     * Keeps the parsers and pool here so both nested decoders share one set.
     */
    public AnimatedWebpDecoder(List<ImageHeaderParser> parsers, ArrayPool arrayPool) {
        this.parsers = parsers;
        this.arrayPool = arrayPool;
    }

    /**
     * width, height and options go to DefaultOnHeaderDecodedListener, which is applied once the header has
     * been read.
     */
    public Resource<Drawable> decode(ImageDecoder.Source source, int width, int height, Options options) throws IOException {
        Drawable decodeDrawable = ImageDecoder.decodeDrawable(source, new DefaultOnHeaderDecodedListener(width, height, options));
        // Any other drawable type, such as a plain BitmapDrawable, fails with an IOException that
        // names the drawable received.
        if (decodeDrawable instanceof AnimatedImageDrawable) {
            return new AnimatedDrawableResource((AnimatedImageDrawable) decodeDrawable);
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Received unexpected drawable type for animated webp, failing: ");
        stringBuilder.append(decodeDrawable);
        throw new IOException(stringBuilder.toString());
    }
}
