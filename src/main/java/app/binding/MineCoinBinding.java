/*
 * Holds twenty final fields for a coin recharge page: seven TextViews for balances, tips and the
 * pay button, six amount CheckBoxes, a custom amount EditText, two pay-way CheckBoxes, two
 * ConstraintLayout sections, the ConstraintLayout root and the nested title bar binding. The
 * constructor only stores them, and getRoot returns root.
 */
package app.binding;

import android.view.View;
import android.widget.*;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class MineCoinBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * A CheckBox, like wechatBtn and the amount fields, so its state is read with isChecked.
     */
    public final CheckBox alipayBtn;
    public final TextView coinTips;
    public final TextView giftCoin;
    public final TextView myCoin;
    public final TextView payBtn;
    public final ConstraintLayout payLayout;
    public final TextView payWayTips;
    public final TextView rechargeAccount;
    public final EditText rechargeCustom;
    /**
     * Declared in name order, not by amount: 100, 1000, 2000, 300, 50, 5000.
     */
    public final CheckBox rechargePrice100;
    public final CheckBox rechargePrice1000;
    public final CheckBox rechargePrice2000;
    public final CheckBox rechargePrice300;
    public final CheckBox rechargePrice50;
    public final CheckBox rechargePrice5000;
    public final TextView rechargePriceTips;
    /**
     * A nested binding rather than a view; its own views are reached through it.
     */
    public final TitleBarBinding toolbar;
    public final ConstraintLayout userInfo;
    public final CheckBox wechatBtn;

    /**
     * Twenty arguments with many same-typed neighbours, including the six amount CheckBoxes in the
     * name order above, so a swap compiles but binds the wrong view.
     */
    public MineCoinBinding(ConstraintLayout root, CheckBox alipayBtn, TextView coinTips, TextView giftCoin, TextView myCoin, TextView payBtn, ConstraintLayout payLayout, TextView payWayTips, TextView rechargeAccount, EditText rechargeCustom, CheckBox rechargePrice100, CheckBox rechargePrice1000, CheckBox rechargePrice2000, CheckBox rechargePrice300, CheckBox rechargePrice50, CheckBox rechargePrice5000, TextView rechargePriceTips, TitleBarBinding toolbar, ConstraintLayout userInfo, CheckBox wechatBtn) {
        this.root = root;
        this.alipayBtn = alipayBtn;
        this.coinTips = coinTips;
        this.giftCoin = giftCoin;
        this.myCoin = myCoin;
        this.payBtn = payBtn;
        this.payLayout = payLayout;
        this.payWayTips = payWayTips;
        this.rechargeAccount = rechargeAccount;
        this.rechargeCustom = rechargeCustom;
        this.rechargePrice100 = rechargePrice100;
        this.rechargePrice1000 = rechargePrice1000;
        this.rechargePrice2000 = rechargePrice2000;
        this.rechargePrice300 = rechargePrice300;
        this.rechargePrice50 = rechargePrice50;
        this.rechargePrice5000 = rechargePrice5000;
        this.rechargePriceTips = rechargePriceTips;
        this.toolbar = toolbar;
        this.userInfo = userInfo;
        this.wechatBtn = wechatBtn;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
