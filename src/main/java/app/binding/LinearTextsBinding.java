package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class LinearTextsBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvComplete;

    @NonNull
    public final TextView tvMessage;

    /**
     * The fifth TextView is accepted but not kept, so it may be null. Only tvCancel, tvComplete and
     * tvMessage are stored.
     */
    public LinearTextsBinding(
            @NonNull LinearLayout root,
            @NonNull TextView tvCancel,
            @NonNull TextView tvComplete,
            @NonNull TextView tvMessage,
            @SuppressWarnings("unused") TextView tvTitle
    ) {
        this.root = root;
        this.tvCancel = tvCancel;
        this.tvComplete = tvComplete;
        this.tvMessage = tvMessage;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
