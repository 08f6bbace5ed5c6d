/*
 * Shows only the image at defaultShowPosition in a full-screen dialog that a tap closes, with no
 * paging through the other sources and srcView unused, unlike the library's swipeable preview; an
 * out-of-range position shows nothing.
 */
package com.wgw.photo.preview;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the PhotoPreview library (com.github.wanggaowan:PhotoPreview, served only by JitPack):
 * only the builder members the app calls. show() opens a full-screen dialog with the image at
 * defaultShowPosition; the image view's content description is that image's address.
 */
public final class PhotoPreview {
    private final FragmentActivity activity;
    private final List<Object> sources;
    private final int defaultShowPosition;

    private PhotoPreview(Builder builder) {
        this.activity = builder.activity;
        this.sources = builder.sources;
        this.defaultShowPosition = builder.defaultShowPosition;
    }

    public static Builder with(FragmentActivity activity) {
        return new Builder(activity);
    }

    public void show(View srcView) {
        if (defaultShowPosition < 0 || defaultShowPosition >= sources.size()) return;
        Object source = sources.get(defaultShowPosition);
        ImageView image = new ImageView(activity);
        image.setContentDescription(String.valueOf(source));
        Glide.with(activity).load(source).into(image);
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        image.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    public static final class Builder {
        private final FragmentActivity activity;
        private List<Object> sources = new ArrayList<>();
        private int defaultShowPosition;

        Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        public Builder sources(List<?> sources) {
            this.sources = new ArrayList<>(sources);
            return this;
        }

        public Builder defaultShowPosition(int position) {
            this.defaultShowPosition = position;
            return this;
        }

        public PhotoPreview build() {
            return new PhotoPreview(this);
        }
    }
}
