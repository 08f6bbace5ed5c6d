// Stand-in for PictureSelector's ActivityCompatHelper (see basic/PictureSelector).
package com.luck.picture.lib.utils;

import android.app.Activity;
import android.content.Context;

public final class ActivityCompatHelper {
    private ActivityCompatHelper() {
    }

    /** False for a finishing or destroyed activity, where an image load must not start. */
    public static boolean assertValidRequest(Context context) {
        if (context instanceof Activity) {
            Activity a = (Activity) context;
            return !a.isFinishing() && !a.isDestroyed();
        }
        return true;
    }
}
