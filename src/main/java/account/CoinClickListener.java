/*
 * Second set of click actions for the coin recharge screen, chosen by the action code. Codes 0 to
 * 2 empty the custom amount field and set the preset prices "100", "1000" and "5000", and any
 * other code selects pay way 2. Unlike CoinAmountClickListener, no code here closes the screen or
 * calls pay.
 */
package account;

import android.view.View;

import com.belvitec.game.app.ui.user.MineCoinActivity;

import app.binding.MineCoinBinding;

import app.account.MineCoinViewModel;

import app.base.BaseActivity;


import kotlin.jvm.internal.Intrinsics;

public final class CoinClickListener implements View.OnClickListener {
    public final int action;
    public final MineCoinActivity activity;

    public  CoinClickListener(MineCoinActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            // In each preset the custom field is cleared before updatePrice runs, so the field's
            // old text does not stay next to the newly chosen preset.
            case 0:
                BaseActivity baseActivity = activity;
                Intrinsics.checkNotNullParameter(baseActivity, "this$0");
                ((MineCoinBinding) baseActivity.getViewBinding()).rechargeCustom.setText("");
                ((MineCoinViewModel) baseActivity.getViewModel()).updatePrice("100");
                break;
            case 1:
                BaseActivity baseActivity2 = activity;
                Intrinsics.checkNotNullParameter(baseActivity2, "this$0");
                ((MineCoinBinding) baseActivity2.getViewBinding()).rechargeCustom.setText("");
                ((MineCoinViewModel) baseActivity2.getViewModel()).updatePrice("1000");
                break;
            case 2:
                BaseActivity baseActivity3 = activity;
                Intrinsics.checkNotNullParameter(baseActivity3, "this$0");
                ((MineCoinBinding) baseActivity3.getViewBinding()).rechargeCustom.setText("");
                ((MineCoinViewModel) baseActivity3.getViewModel()).updatePrice("5000");
                break;
            // Every code from 3 upward lands here, so an unexpected code switches the pay way
            // instead of failing.
            default:
                BaseActivity baseActivity4 = activity;
                Intrinsics.checkNotNullParameter(baseActivity4, "this$0");
                MineCoinViewModel mineCoinViewModel = (MineCoinViewModel) baseActivity4.getViewModel();
                app.account.MineCoinViewModelKt.updatePayway(mineCoinViewModel, 2);
                break;
        }
    }
}
