package app.binding;

import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * The name field and submit text sit with a nested TitleBarBinding, whose layoutType says how to
 * read its icon.
 */
public final class SearchTitleBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final EditText etName;

    @NonNull
    public final TitleBarBinding titleBar;

    @NonNull
    public final TextView submit;

    public SearchTitleBinding(
            @NonNull ConstraintLayout root,
            @NonNull EditText etName,
            @NonNull TitleBarBinding titleBar,
            @NonNull TextView submit
    ) {
        this.root = root;
        this.etName = etName;
        this.titleBar = titleBar;
        this.submit = submit;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
