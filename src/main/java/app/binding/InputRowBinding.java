/*
 * A plain holder for a LinearLayout row with an EditText and a TextView. The constructor only
 * stores the three references it is given, and getRoot returns the LinearLayout.
 */
package app.binding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class InputRowBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final EditText input;

    @NonNull
    public final TextView hint;

    public InputRowBinding(
            @NonNull LinearLayout root,
            @NonNull EditText input,
            @NonNull TextView hint
    ) {
        this.root = root;
        this.input = input;
        this.hint = hint;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
