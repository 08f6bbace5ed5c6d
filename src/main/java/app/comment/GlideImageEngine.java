/*
 * Implements the picture selector's ImageEngine with Glide. Each load method returns early when
 * ActivityCompatHelper.assertValidRequest rejects the context, so the view keeps its current
 * drawable. Otherwise each builds a request sized for its use: grid thumbnails are 200×200,
 * center-cropped and show a placeholder; album covers are decoded as bitmaps with rounded corners;
 * the other loads are either plain or sized by the caller. pauseRequests and resumeRequests
 * forward to Glide for the given context. SingletonHolder keeps one shared instance.
 */
package app.comment;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;
import com.belvitec.game.app.R;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import kotlin.jvm.internal.Intrinsics;

public final class GlideImageEngine implements ImageEngine {

    public GlideImageEngine() {
    }

    /**
     * 图片加载
     *
     * @param context   上下文
     * @param url       图片路径
     * @param imageView 承载图片ImageView
     */
    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).load(url)
                .override(200, 200)
                .centerCrop()
                .placeholder(R.drawable.game_image_placeholder).into(imageView);
    }

    /**
     * The caller's width and height are passed straight to override, so the decoded size matches
     * what the caller asked for.
     */
    @Override
    public void loadImage(
            Context context,
            ImageView imageView,
            String url,
            int width,
            int height) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).load(url)
                .override(width, height).into(imageView);
    }

    /**
     * 图片加载
     *
     * @param context   上下文
     * @param url       图片路径
     * @param imageView 承载图片ImageView
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * override(180, 180) combined with sizeMultiplier(0.5) gives a 90×90 decode, which is then
     * center-cropped and given 8-pixel rounded corners.
     */
    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // bitmap request
        Glide.with(context).asBitmap().load(url)
                .override(180, 180)
                .sizeMultiplier(0.5F)
                .transform(new CenterCrop(), new RoundedCorners(8))
                .placeholder(R.drawable.game_image_placeholder).into(imageView);
    }

    /**
     * 暂停加载
     *
     * @param context 上下文
     */
    @Override
    public void pauseRequests(Context context) {
        // Unlike the load methods, pause and resume skip the context validity check.
        Intrinsics.checkNotNullParameter(context, "context");
        Glide.with(context).pauseRequests();
    }

    /**
     * 恢复加载
     *
     * @param context 上下文
     */
    @Override
    public void resumeRequests(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Glide.with(context).resumeRequests();
    }

    /**
     * INSTANCE is created the first time SingletonHolder is initialized, which the JVM does only
     * once.
     */
    public static final class SingletonHolder {
        public static final GlideImageEngine INSTANCE = new GlideImageEngine();
    }
}
