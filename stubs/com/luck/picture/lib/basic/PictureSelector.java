// Stand-in for PictureSelector (io.github.lucksiege:pictureselector, not served here): only the
// members the app calls. The gallery cannot open here; forResult keeps the request in PENDING,
// where a caller playing the user answers it with pick(...) or cancel().
package com.luck.picture.lib.basic;

import android.app.Activity;

public final class PictureSelector {
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType);
    }
}
