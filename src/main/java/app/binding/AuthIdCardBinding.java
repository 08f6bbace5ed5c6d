/*
 * Holds the real-name screen's views: the name and ID fields, an image, the tips and submit labels
 * and the title bar binding. getRoot returns the ConstraintLayout root.
 */
package app.binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Views of game_activity_auth_id_card, looked up by AuthIdCardActivity. */
public final class AuthIdCardBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final EditText etId;
    public final EditText etName;
    public final ImageView image;
    public final TextView tips;
    /**
     * This is the nested binding of the included title bar, not a view.
     */
    public final TitleBarBinding toolbar;
    public final TextView tvSubmit;

    public AuthIdCardBinding(@NonNull ConstraintLayout root, @NonNull EditText etId, @NonNull EditText etName, @NonNull ImageView image, @NonNull TextView tips, @NonNull TitleBarBinding toolbar, @NonNull TextView tvSubmit) {
        this.root = root;
        this.etId = etId;
        this.etName = etName;
        this.image = image;
        this.tips = tips;
        this.toolbar = toolbar;
        this.tvSubmit = tvSubmit;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
