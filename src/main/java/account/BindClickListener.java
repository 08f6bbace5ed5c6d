/*
 * Handles two buttons, chosen by the action code: 0 closes the activity, and any other code
 * submits the phone number and code typed into the activity's view binding. Submission reads both
 * fields and refuses empty input with a toast. Otherwise it hands i_2.W the view model's scope and
 * a new SubmitBindCoroutine carrying both strings.
 */
package account;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.belvitec.game.app.ui.user.MineBindActivity;

import app.binding.ActivityMineBindBinding;

import app.account.SubmitBindCoroutine;
import app.account.MineBindViewModel;

import app.base.BaseActivity;

import scope.DimensionUtils;

import runtime.Intrinsics;

public final class BindClickListener implements View.OnClickListener {
    public final int action;
    public final MineBindActivity activity;

    public  BindClickListener(MineBindActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                MineBindActivity bindActivity = activity;
                Intrinsics.checkNotNullParameter(bindActivity, "this$0");
                bindActivity.finish();
                break;
            default:
                BaseActivity baseActivity = activity;
                Intrinsics.checkNotNullParameter(baseActivity, "this$0");
                String phoneNumber = ((ActivityMineBindBinding) baseActivity.getViewBinding()).phoneInput.getText().toString();
                String code = ((ActivityMineBindBinding) baseActivity.getViewBinding()).codeInput.getText().toString();
                // Only zero-length text counts as empty here, so a field holding just spaces
                // passes and is sent.
                if (!TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(code)) {
                    MineBindViewModel mineBindViewModel = (MineBindViewModel) baseActivity.getViewModel();
                    Intrinsics.checkNotNullParameter(phoneNumber, "phone");
                    Intrinsics.checkNotNullParameter(code, "code");
                    // The phone and code strings go into SubmitBindCoroutine unchanged, without
                    // trimming.
                    androidx.activity.i_2.W(DimensionUtils.viewModelScope(mineBindViewModel), null, 0, new SubmitBindCoroutine(mineBindViewModel, phoneNumber, code, null), 3, null);
                } else {
                    // The duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(view.getContext(), "手机号/验证码不可为空", 0).show();
                }
                break;
        }
    }

}
