package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class LinearTextsBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView first;

    @NonNull
    public final TextView second;

    @NonNull
    public final TextView third;

    /**
     * The fifth TextView is accepted but not kept, so it may be null. Only first, second and third
     * are stored.
     */
    public LinearTextsBinding(
            @NonNull LinearLayout root,
            @NonNull TextView first,
            @NonNull TextView second,
            @NonNull TextView third,
            @SuppressWarnings("unused") TextView unused
    ) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
