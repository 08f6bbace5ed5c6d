/*
 * Wraps one ConstraintLayout as a ViewBinding with no child views, and getRoot hands back the same
 * instance the constructor received.
 */
package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The root of game_activity_auth (AuthLoginActivity). */
public final class AuthLoginBinding implements ViewBinding {
    public final ConstraintLayout root;

    public AuthLoginBinding(@NonNull ConstraintLayout root) {
        this.root = root;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
