/*
 * Bundles the upgrade dialog's title, message, two action texts and a ProgressBar under the
 * LinearLayout root that getRoot returns. The constructor stores each reference unchanged.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

/**
 * The upgrade dialog (layout game_app_upgrade_dialog_layout); UpgradeDialog looks the views up.
 */
public final class UpgradeDialogBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    /**
     * progressBar is the only view here that is not text. The code driving the dialog sets its
     * progress; this binding neither reads nor resets it.
     */
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvComplete;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final TextView tvTitle;

    public UpgradeDialogBinding(
            @NonNull LinearLayout root,
            @NonNull ProgressBar progressBar,
            @NonNull TextView tvCancel,
            @NonNull TextView tvComplete,
            @NonNull TextView tvMessage,
            @NonNull TextView tvTitle
    ) {
        this.root = root;
        this.progressBar = progressBar;
        this.tvCancel = tvCancel;
        this.tvComplete = tvComplete;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
