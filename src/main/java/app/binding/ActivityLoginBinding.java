/*
 * Holds the login screen's views, each passed in already found. The constructor only stores them,
 * and getRoot returns the ConstraintLayout root.
 */
package app.binding;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

/** Views of game_activity_login, looked up by LoginActivity. */
public final class ActivityLoginBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final CheckBox cbPolicy;
    public final EditText etAccount;
    public final EditText etCode;
    public final EditText etPhone;
    public final EditText etPwd;
    /**
     * A ConstraintLayout Group applies its visibility to all the views it references, so one call
     * shows or hides a whole set of fields.
     */
    public final Group groupAccount;
    public final Group groupCode;
    public final ImageView ivLogo;
    /**
     * This is a nested binding for the included title bar, not a view; its views are reached
     * through it.
     */
    public final TitleBarBinding toolbar;
    public final TextView tvCode;
    public final TextView tvLogin;
    public final TextView tvMobileLogin;
    public final TextView tvPolicy;
    public final TextView tvSwitchLogin;

    public ActivityLoginBinding(@NonNull ConstraintLayout root, @NonNull CheckBox cbPolicy, @NonNull EditText etAccount,
            @NonNull EditText etCode, @NonNull EditText etPhone, @NonNull EditText etPwd, @NonNull Group groupAccount,
            @NonNull Group groupCode, @NonNull ImageView ivLogo, @NonNull TitleBarBinding toolbar, @NonNull TextView tvCode,
            @NonNull TextView tvLogin, @NonNull TextView tvMobileLogin, @NonNull TextView tvPolicy,
            @NonNull TextView tvSwitchLogin) {
        this.root = root;
        this.cbPolicy = cbPolicy;
        this.etAccount = etAccount;
        this.etCode = etCode;
        this.etPhone = etPhone;
        this.etPwd = etPwd;
        this.groupAccount = groupAccount;
        this.groupCode = groupCode;
        this.ivLogo = ivLogo;
        this.toolbar = toolbar;
        this.tvCode = tvCode;
        this.tvLogin = tvLogin;
        this.tvMobileLogin = tvMobileLogin;
        this.tvPolicy = tvPolicy;
        this.tvSwitchLogin = tvSwitchLogin;
    }

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
