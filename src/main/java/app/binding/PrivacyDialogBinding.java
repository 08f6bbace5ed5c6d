/*
 * Gives the privacy dialog a field for its title, its message and each of its two action
 * TextViews, all under a LinearLayout root. The constructor keeps the references as given, and
 * getRoot returns that root for use as the dialog's content.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the privacy dialog: its two buttons, the message and the title.
 */
public final class PrivacyDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvComplete;
    @NonNull
    public final TextView tvMessage;
    @NonNull
    public final TextView tvTitle;

    /**
     * tvCancel and tvComplete are both TextViews and arrive side by side, so only the argument
     * order decides which field holds which button.
     */
    public PrivacyDialogBinding(@NonNull LinearLayout root, @NonNull TextView tvCancel, @NonNull TextView tvComplete,
                                @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
        this.root = root;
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
