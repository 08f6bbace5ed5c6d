/*
 * Copies the focus state of the view it is attached to into the view model's customAmountFocused
 * field on every focus change: true when focus arrives and false when it leaves.
 */
package account;

import android.view.View;

import com.belvitec.game.app.ui.user.MineCoinActivity;

import app.account.MineCoinViewModel;

import app.base.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CoinFocusListener implements View.OnFocusChangeListener {
    public final MineCoinActivity activity;

    public CoinFocusListener(MineCoinActivity mineCoinActivity) {
        activity = mineCoinActivity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        BaseActivity baseActivity = activity;
        Intrinsics.checkNotNullParameter(baseActivity, "this$0");
        ((MineCoinViewModel) baseActivity.getViewModel()).customAmountFocused = hasFocus;
    }
}
