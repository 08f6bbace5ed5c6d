package account;

import androidx.fragment.app.l_2;

import enums.EnumHashes;

import runtime.Intrinsics;

public final class LoginPageState {
    public final int loginType;
    public boolean showLoading;
    public String toastMsg;
    public int countdown;
    public boolean loginComplete;

    /**
     * Each bit of i selects a default: 1 loginType=1, 2 showLoading=false, 4 toastMsg=null, 8
     * countdown=-1, 16 loginComplete=false.
     */
    public LoginPageState(int loginType, boolean showLoading, String toastMsg, int countdown, boolean loginComplete, int i) {
        // Each set bit of i makes the matching parameter take its default value
        if ((i & 1) != 0) {
            loginType = 1;
        }
        androidx.activity.result.c_2.d(loginType, "loginType");
        showLoading = (i & 2) != 0 ? false : showLoading;
        toastMsg = (i & 4) != 0 ? null : toastMsg;
        countdown = (i & 8) != 0 ? -1 : countdown;
        loginComplete = (i & 16) != 0 ? false : loginComplete;
        this.loginType = loginType;
        this.showLoading = showLoading;
        this.toastMsg = toastMsg;
        this.countdown = countdown;
        this.loginComplete = loginComplete;
    }

    public LoginPageState() {
        // Mask 31 sets all five bits, so the passed values are ignored. This gives loginType 1, no
        // toast and countdown -1.
        this(0, false, null, 0, false, 31);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoginPageState)) {
            return false;
        }
        LoginPageState loginPageState = (LoginPageState) obj;
        if (this.loginType != loginPageState.loginType) {
            return false;
        }
        if (this.showLoading != loginPageState.showLoading) {
            return false;
        }
        if (!Intrinsics.areEqual(this.toastMsg, loginPageState.toastMsg)) {
            return false;
        }
        if (this.countdown != loginPageState.countdown) {
            return false;
        }
        return this.loginComplete == loginPageState.loginComplete;
    }

    @Override
    public int hashCode() {
        // The hash uses the usual 31-multiplier chain over the same five fields that equals
        // compares.
        int typeHash = EnumHashes.hashOf(this.loginType) * 31;
        boolean loading = this.showLoading;
        int i = 1;
        if (loading) {
            loading = true;
        }
        // showLoading adds 1 when true and 0 when false.
        int i2 = (typeHash + (loading ? 1 : 0)) * 31;
        String str = this.toastMsg;
        int hashCode = (((i2 + (str == null ? 0 : str.hashCode())) * 31) + this.countdown) * 31;
        boolean complete = this.loginComplete;
        // loginComplete adds 1 when true and 0 when false; i starts at 1 for the true case.
        if (!complete) {
            i = complete ? 1 : 0;
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        StringBuilder builder = l_2.b("LoginPageState(loginType=");
        // loginTypeName prints "null" for any type outside 1–3.
        builder.append(LoginTypeUtil.loginTypeName(this.loginType));
        builder.append(", showLoading=");
        builder.append(this.showLoading);
        builder.append(", toastMsg=");
        builder.append((Object) this.toastMsg);
        builder.append(", countdown=");
        builder.append(this.countdown);
        builder.append(", loginComplete=");
        builder.append(this.loginComplete);
        builder.append(')');
        return builder.toString();
    }
}
