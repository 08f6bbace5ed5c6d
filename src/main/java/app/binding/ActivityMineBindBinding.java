/*
 * Holds the bind-phone screen's views: the phone and code fields, the code and submit labels, a
 * tips label and the title bar binding. getRoot returns the ConstraintLayout root.
 */
package app.binding;

import android.widget.EditText;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Views of game_activity_mine_bind_phone, looked up by MineBindActivity. */
public final class ActivityMineBindBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final EditText etCode;
    public final EditText etPhone;
    public final TextView tips;
    /**
     * This is the nested binding of the included title bar, not a view.
     */
    public final TitleBarBinding toolbar;
    public final TextView tvCode;
    public final TextView tvSubmit;

    /**
     * Stores the views as given, without any lookup or runtime null checks.
     */
    public ActivityMineBindBinding(@NonNull ConstraintLayout root, @NonNull EditText etCode, @NonNull EditText etPhone, @NonNull TextView tips, @NonNull TitleBarBinding toolbar, @NonNull TextView tvCode, @NonNull TextView tvSubmit) {
        this.root = root;
        this.etCode = etCode;
        this.etPhone = etPhone;
        this.tips = tips;
        this.toolbar = toolbar;
        this.tvCode = tvCode;
        this.tvSubmit = tvSubmit;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
