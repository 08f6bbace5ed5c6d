package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.youth.banner.Banner;

import androidx.viewbinding.ViewBinding;

/**
 * The home banner row (layout game_home_banner_layout): the carousel and the three entry images.
 * HomeBannerAdapter looks the views up and passes the layout type last.
 */
public final class GameHomeBannerBinding implements ViewBinding {

    /** Which layout this binding was created for. */
    public final int layoutType;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final Banner banner;

    @NonNull
    public final View dividerMiddle;

    @NonNull
    public final ImageView iv648;

    @NonNull
    public final ImageView ivFirstCharge;

    @NonNull
    public final ImageView ivLowDiscount;

    public GameHomeBannerBinding(
            @NonNull ConstraintLayout root,
            @NonNull Banner banner,
            @NonNull View dividerMiddle,
            @NonNull ImageView iv648,
            @NonNull ImageView ivFirstCharge,
            @NonNull ImageView ivLowDiscount,
            int layoutType
    ) {
        this.layoutType = layoutType;
        this.root = root;
        this.banner = banner;
        this.dividerMiddle = dividerMiddle;
        this.iv648 = iv648;
        this.ivFirstCharge = ivFirstCharge;
        this.ivLowDiscount = ivLowDiscount;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
