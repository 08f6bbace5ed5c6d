/*
 * Binds the splash page from an inflated root: bind finds the ad image, then the skip text, and
 * builds the binding only when both exist, with the root cast to ConstraintLayout.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvitec.game.app.R;

/**
 * Binds game_activity_splash: the ad image and the skip countdown.
 */
public final class ActivitySplashBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ImageView ivAd;
    @NonNull
    public final TextView tvJump;

    private ActivitySplashBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivAd, @NonNull TextView tvJump) {
        this.root = root;
        this.ivAd = ivAd;
        this.tvJump = tvJump;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress: if iv_ad is found and tv_jump is not, the exception
        // names tv_jump. If iv_ad is missing, tv_jump is never searched.
        int id = R.id.iv_ad;
        ImageView ivAd = ViewBindings.findChildViewById(rootView, id);
        if (ivAd != null) {
            id = R.id.tv_jump;
            TextView tvJump = ViewBindings.findChildViewById(rootView, id);
            if (tvJump != null) {
                return new ActivitySplashBinding((ConstraintLayout) rootView, ivAd, tvJump);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
