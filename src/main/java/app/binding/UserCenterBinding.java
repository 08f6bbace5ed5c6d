/*
 * Holds the user centre screen under a LinearLayout root: five ItemRowBinding rows (account, auth,
 * avatar, nick, phone), a nested TitleBarBinding and a logout text. Each row is kept as its own
 * binding, so a row's inner views are reached through its field, such as itemNick. getRoot returns
 * only the outer root.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Views of game_activity_user_center, looked up by UserCenterActivity. */
public final class UserCenterBinding implements ViewBinding {
    public final LinearLayout root;
    public final ItemRowBinding itemAccount;
    public final ItemRowBinding itemAuth;
    public final ItemRowBinding itemAvatar;
    public final ItemRowBinding itemNick;
    public final ItemRowBinding itemPhone;
    public final TitleBarBinding titleBar;
    public final TextView tvLogout;

    public UserCenterBinding(@NonNull LinearLayout root, @NonNull ItemRowBinding itemAccount, @NonNull ItemRowBinding itemAuth, @NonNull ItemRowBinding itemAvatar, @NonNull ItemRowBinding itemNick, @NonNull ItemRowBinding itemPhone, @NonNull TitleBarBinding titleBar, @NonNull TextView tvLogout) {
        this.root = root;
        this.itemAccount = itemAccount;
        this.itemAuth = itemAuth;
        this.itemAvatar = itemAvatar;
        this.itemNick = itemNick;
        this.itemPhone = itemPhone;
        this.titleBar = titleBar;
        this.tvLogout = tvLogout;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
