package app.comment;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.j_2;
import com.bumptech.glide.k_2;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;
import com.belvitec.game.app.R;

import h3.h_2;
import h3.l_2;
import h3.v_2;

import v8.i_2;

public final class GlideImageEngine implements ImageEngine {

    /**
     * The marker argument is ignored; SingletonHolder passes null.
     */
    public GlideImageEngine(v8.e_2 marker) {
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
        i_2.f(context, "context");
        i_2.f(url, "url");
        i_2.f(imageView, "imageView");
        // Each load method returns early when this check fails, leaving the ImageView as it was.
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Grid cells pass a fixed 200 by 200 through the same call that takes width and height in
        // the sized loadImage.
        p3.a_2 options = ((p3.a_2) com.bumptech.glide.b.e(
                context).n(url)
                .h(200, 200))
                .p(l_2.c, new h_2());
        ((j_2) options.i(R.drawable.game_image_placeholder)).B(imageView);
    }

    @Override
    public void loadImage(
            Context context,
            ImageView imageView,
            String url,
            int width,
            int height) {
        i_2.f(context, "context");
        i_2.f(imageView, "imageView");
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        ((j_2) com.bumptech.glide.b.e(
                context).n(url)
                .h(width, height)).B(imageView);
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
        i_2.f(context, "context");
        i_2.f(url, "url");
        i_2.f(imageView, "imageView");
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Loads with no size call and no placeholder drawable, unlike the other loaders.
        com.bumptech.glide.b.e(context).n(url).B(imageView);
    }

    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        i_2.f(context, "context");
        i_2.f(url, "url");
        i_2.f(imageView, "imageView");
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        k_2 requestManager = com.bumptech.glide.b.e(context);
        // bitmap request
        ((j_2) ((j_2) ((j_2) ((j_2) new j_2<>(requestManager.a, requestManager, Bitmap.class, requestManager.b_3)
                .a(k_2.k).C(url)
                .h(180, 180))
                .n(0.5F))
                .t(new h_2(), new v_2(8)))
                .i(R.drawable.game_image_placeholder)).B(imageView);
    }

    /**
     * 暂停加载
     *
     * @param context 上下文
     */
    @Override
    public void pauseRequests(Context context) {
        i_2.f(context, "context");
        // Pairs with resumeRequests on the same context.
        com.bumptech.glide.b.e(context).o();
    }

    /**
     * 恢复加载
     *
     * @param context 上下文
     */
    @Override
    public void resumeRequests(Context context) {
        i_2.f(context, "context");
        com.bumptech.glide.b.e(context).p();
    }

    /**
     * INSTANCE is created on first access to SingletonHolder. JVM class initialization makes that
     * creation happen once across threads.
     */
    public static final class SingletonHolder {
        public static final GlideImageEngine INSTANCE = new GlideImageEngine(null);
    }
}
