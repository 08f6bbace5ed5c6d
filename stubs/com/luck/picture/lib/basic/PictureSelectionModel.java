// Stand-in for PictureSelector's selection request (see PictureSelector).
package com.luck.picture.lib.basic;

import android.app.Activity;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelectionModel {
    /** The gallery request waiting for the user's choice, or null. */
    public static PictureSelectionModel PENDING;

    public final Activity activity;
    public final int mimeType;
    public int maxSelectNum = 9;
    private OnResultCallbackListener<LocalMedia> listener;

    PictureSelectionModel(Activity activity, int mimeType) {
        this.activity = activity;
        this.mimeType = mimeType;
    }

    public PictureSelectionModel setImageEngine(ImageEngine engine) {
        return this;
    }

    public PictureSelectionModel setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        this.listener = listener;
        PENDING = this;
    }

    /** The user picks these files; as the gallery does, no more than maxSelectNum are accepted. */
    public void pick(List<String> realPaths) {
        PENDING = null;
        ArrayList<LocalMedia> result = new ArrayList<>();
        for (String p : realPaths) {
            if (result.size() >= maxSelectNum) break;
            result.add(new LocalMedia(p));
        }
        listener.onResult(result);
    }

    public void cancel() {
        PENDING = null;
        listener.onCancel();
    }
}
