/*
 * Turns a Base64 image string into a Drawable scaled for the screen density, and returns null
 * whenever decoding throws.
 */
package app.pay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayInputStream;

import codec.Base64Util;

public class DrawableDecoder {

    @SuppressWarnings("deprecation")
    public static Drawable decodeDrawable(String icon, Context context) {
        ByteArrayInputStream bais = null;
        Drawable d = null;
        Bitmap b = null;

        try {
            final byte[] t = Base64Util.decode(icon);
            bais = new ByteArrayInputStream(t);
            BitmapFactory.Options opt = new BitmapFactory.Options();

            // The source is treated as 480 dpi and scaled to the device density, so a
            // 96-pixel-wide image decodes to 48 pixels on a 240 dpi device.
            opt.inDensity = 480;
            opt.inTargetDensity = context.getResources().getDisplayMetrics().densityDpi;

            // 获取资源图片
            b = BitmapFactory.decodeStream(bais, null, opt);
            // decodeStream returns null for bytes that are not an image, and the drawable is then
            // built around no bitmap.
            d = new BitmapDrawable(context.getResources(), b);

        } catch (Throwable e) {
        } finally {
            try {
                if (bais != null) {
                    bais.close();
                }
            } catch (Throwable e) {
            }
        }
        return d;
    }
}
