/*
 * Holds a ConstraintLayout root and one child view stored as Object, plus a variant number that
 * the caller picks. Code reading child should check variant to know which concrete view type it
 * may cast to.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class SimpleLayoutBinding implements ViewBinding {

    /** Which layout this binding was created for. */
    public final int variant;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final Object child;

    public SimpleLayoutBinding(@NonNull ConstraintLayout root, @NonNull View child, int variant) {
        this.variant = variant;
        this.root = root;
        this.child = child;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
