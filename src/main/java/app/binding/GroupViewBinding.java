/*
 * Holds a container view and one child view, both stored as Object, plus a variant number that the
 * caller picks. getRoot casts the container back to View, and the constructor only accepts a
 * ViewGroup, so the cast holds.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class GroupViewBinding implements ViewBinding {

    /** Which layout this binding was created for. */
    public final int variant;

    @NonNull
    public final Object container;

    @NonNull
    public final Object child;

    public GroupViewBinding(
            @NonNull ViewGroup container,
            @NonNull View child,
            int variant
    ) {
        this.variant = variant;
        this.container = container;
        this.child = child;
    }

    @NonNull
    @Override
    public View getRoot() {
        return (View) container;
    }
}
