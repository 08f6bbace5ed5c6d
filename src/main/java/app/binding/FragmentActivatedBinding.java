/*
 * Groups nine views as final non-null fields: the ScrollView root, a plain View background, two
 * title images, the card RecyclerView and four TextViews. The constructor stores them unchecked,
 * so the @NonNull marks hold only if the caller found every view before building this.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** The views of the save card page when the card is open (layout game_fragment_activated). */
public final class FragmentActivatedBinding implements ViewBinding {
    @NonNull public final ScrollView root;
    /**
     * Typed as a plain View, so only View methods such as visibility or background are available
     * without a cast.
     */
    @NonNull public final View buqiabBg;
    @NonNull public final AppCompatImageView ivBuqianTitle;
    @NonNull public final AppCompatImageView ivSaveCardTitle;
    @NonNull public final RecyclerView rvSaveCard;
    @NonNull public final TextView tvBuqianButton;
    @NonNull public final TextView tvBuqianNum;
    @NonNull public final TextView tvRenew;
    @NonNull public final TextView tvValidityDate;

    /**
     * The four TextViews come last, in name order; a swap among them compiles silently.
     */
    public FragmentActivatedBinding(@NonNull ScrollView root, @NonNull View buqiabBg, @NonNull AppCompatImageView ivBuqianTitle,
            @NonNull AppCompatImageView ivSaveCardTitle, @NonNull RecyclerView rvSaveCard, @NonNull TextView tvBuqianButton,
            @NonNull TextView tvBuqianNum, @NonNull TextView tvRenew, @NonNull TextView tvValidityDate) {
        this.root = root;
        this.buqiabBg = buqiabBg;
        this.ivBuqianTitle = ivBuqianTitle;
        this.ivSaveCardTitle = ivSaveCardTitle;
        this.rvSaveCard = rvSaveCard;
        this.tvBuqianButton = tvBuqianButton;
        this.tvBuqianNum = tvBuqianNum;
        this.tvRenew = tvRenew;
        this.tvValidityDate = tvValidityDate;
    }

    @NonNull
    @Override
    public ScrollView getRoot() {
        return root;
    }
}
