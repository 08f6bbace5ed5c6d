/*
 * Routes clicks on the coin recharge screen by the action code fixed at construction: 0 closes the
 * activity, 1 to 3 pick a preset price, 4 selects pay way 1, and any higher code calls pay on the
 * view model. Each preset first empties the custom amount field in the view binding, then passes
 * the preset to updatePrice as a string, so any typed amount is cleared before the new price is
 * set. CoinClickListener handles the other presets and pay way 2 on the same activity.
 */
package account;

import android.view.View;

import com.belvitec.game.app.ui.user.MineCoinActivity;

import app.binding.MineCoinBinding;

import app.account.MineCoinViewModel;

import app.base.BaseActivity;


import kotlin.jvm.internal.Intrinsics;

public final class CoinAmountClickListener implements View.OnClickListener {
    public final int action;
    public final MineCoinActivity activity;
    public CoinAmountClickListener(MineCoinActivity activity, int action){
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                MineCoinActivity coinActivity = activity;
                Intrinsics.checkNotNullParameter(coinActivity, "this$0");
                coinActivity.finish();
                break;
            // Example: action 2 clears the custom field and sets the price string "300"; the
            // strings are passed as they are and are not parsed here.
            case 1:
                BaseActivity baseActivity2 = activity;
                Intrinsics.checkNotNullParameter(baseActivity2, "this$0");
                ((MineCoinBinding) baseActivity2.getViewBinding()).rechargeCustom.setText("");
                ((MineCoinViewModel) baseActivity2.getViewModel()).updatePrice("50");
                break;
            case 2:
                BaseActivity baseActivity3 = activity;
                Intrinsics.checkNotNullParameter(baseActivity3, "this$0");
                ((MineCoinBinding) baseActivity3.getViewBinding()).rechargeCustom.setText("");
                ((MineCoinViewModel) baseActivity3.getViewModel()).updatePrice("300");
                break;
            case 3:
                BaseActivity baseActivity4 = activity;
                Intrinsics.checkNotNullParameter(baseActivity4, "this$0");
                ((MineCoinBinding) baseActivity4.getViewBinding()).rechargeCustom.setText("");
                ((MineCoinViewModel) baseActivity4.getViewModel()).updatePrice("2000");
                break;
            case 4:
                BaseActivity baseActivity5 = activity;
                Intrinsics.checkNotNullParameter(baseActivity5, "this$0");
                MineCoinViewModel mineCoinViewModel = (MineCoinViewModel) baseActivity5.getViewModel();
                app.account.MineCoinViewModelKt.updatePayway(mineCoinViewModel, 1);
                break;
            // pay receives only the view model, so this click passes no price or pay way; the
            // earlier updatePrice and updatePayway calls are the only inputs these listeners
            // supply.
            default:
                BaseActivity baseActivity6 = activity;
                Intrinsics.checkNotNullParameter(baseActivity6, "this$0");
                MineCoinViewModel mineCoinViewModel2 = (MineCoinViewModel) baseActivity6.getViewModel();
                app.account.MineCoinViewModelKt.pay(mineCoinViewModel2);
                break;
        }
    }
}
