/*
 * Gives the password-change screen's code its views as final fields: three EditTexts, four
 * TextViews and a nested title-bar binding. The constructor just stores them, and getRoot returns
 * the root.
 */
package binding;

import android.widget.EditText;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.binding.TitleBarBinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Views of game_activity_mine_modify_pwd, looked up by MineModifyPwdActivity. */
public final class ModifyPwdBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final EditText etCode;
    /**
     * etPhone is typed TextView, not EditText, so only TextView methods are reachable on it
     * without a cast.
     */
    public final TextView etPhone;
    public final EditText etPwd;
    public final EditText etPwdAgain;
    public final TextView tips;
    public final TitleBarBinding titleBar;
    public final TextView tvCode;
    public final TextView tvSubmit;

    /**
     * Arguments are stored in order. Several share a type, so swapping two of them compiles and
     * goes unnoticed by the compiler.
     */
    public ModifyPwdBinding(@NonNull ConstraintLayout root, @NonNull EditText etCode, @NonNull TextView etPhone, @NonNull EditText etPwd, @NonNull EditText etPwdAgain, @NonNull TextView tips, @NonNull TitleBarBinding titleBar, @NonNull TextView tvCode, @NonNull TextView tvSubmit) {
        this.root = root;
        this.etCode = etCode;
        this.etPhone = etPhone;
        this.etPwd = etPwd;
        this.etPwdAgain = etPwdAgain;
        this.tips = tips;
        this.titleBar = titleBar;
        this.tvCode = tvCode;
        this.tvSubmit = tvSubmit;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
