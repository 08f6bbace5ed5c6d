/*
 * Runs the login side of the account screens. initPhoneAuth puts a token callback, a phone-number
 * auth helper and a login page config into LoginManager's static fields, and each token that
 * callback receives starts a login coroutine in this view model's scope. A successful login goes
 * through onLoginSuccess, which saves the user and the qq value and then emits the LoginBean on
 * loginFlow for the screen to collect. codeState gives read-only access to the page state, and
 * onCleared stops the countdown timer if one was set.
 */
package app.account;

import android.app.Activity;
import android.os.CountDownTimer;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

import app.base.UserManager;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.belvitec.game.app.bean.LoginBean;
import com.belvitec.game.base.bean.UserBean;

import app.data.detail.UserApiHolder;

import app.extensions.ResponseExtensionsKt;


import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.channels.BufferOverflow;

import app.login.EnvCheckListener;
import app.login.FullPortLoginPage;
import app.login.LoginManager;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.StateFlow;

import account.LoginPageState;


import storage.KvStore;

import app.log.AppLogger;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

public final class LoginViewModel extends ViewModel {

    public final String tag = "LoginViewModel";

    public final UserApiHolder helper = new UserApiHolder();

    /**
     * May be null, which is why onCleared checks it before cancelling.
     */
    public CountDownTimer timer;

    /**
     * 60 * 1000 gives 60,000 milliseconds, one minute.
     */
    public final long durationMillis = 60 * 1000L;

    public final MutableStateFlow<LoginPageState> mutableCodeState = StateFlowKt.MutableStateFlow(new LoginPageState());

    public final StateFlow<LoginPageState> codeState = FlowKt.asStateFlow(mutableCodeState);

    /**
     * There is no replay and no extra buffer, so emit suspends until every current collector has
     * taken the bean. A bean emitted while nothing collects is dropped.
     */
    public final MutableSharedFlow<LoginBean> mutableLoginFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);

    public final SharedFlow<LoginBean> loginFlow = FlowKt.asSharedFlow(mutableLoginFlow);

    @Override
    public void onCleared() {
        CountDownTimer it = timer;
        if (it==null) return;
        it.cancel();
    }

    /**
     * Passes the error to handleException and returns Unit, the value onLoginSuccess returns when it
     * does not suspend.
     */
    public final Object handleError(Throwable error) {
        ResponseExtensionsKt.handleException(error);
        return Unit.INSTANCE;
    }

    /**
     * Returns whatever emit returns, so the calling coroutine may suspend here until loginFlow's
     * collectors receive the bean. A null info or qq fails its check with an exception. For qq
     * that check runs after updateUser and login, so the user is already logged in but nothing is
     * stored or emitted.
     */
    public static final Object onLoginSuccess(LoginViewModel viewModel, LoginBean bean, Continuation<? super Unit> continuation) {
        UserManager manager = UserManager.INSTANCE;
        UserBean info = bean.getInfo();
        Intrinsics.checkNotNullParameter(info, "user");
        // The user is stored before LOGIN is emitted.
        manager.updateUser(info);
        manager.login();
        String qq = bean.getQq();
        Intrinsics.checkNotNullParameter(qq, "qq");
        KvStore.of("config_local").put("qq", qq);
        String logTag = viewModel.tag;
        String message = Intrinsics.stringPlus("login success: ", bean);
        AppLogger.tag(logTag);
        AppLogger.log(message);
        return viewModel.mutableLoginFlow.emit(bean, continuation);
    }

    public final void initPhoneAuth(Activity activity) {
        LoginManager.tokenCallback = new TokenCallback();
        LoginManager.authHelper = PhoneNumberAuthHelper.getInstance(activity, new EnvCheckListener(activity));
        PhoneNumberAuthHelper preHelper = LoginManager.authHelper;
        // Throws if getInstance returned null, so FullPortLoginPage is never built without a
        // helper.
        Intrinsics.checkNotNull(preHelper);
        LoginManager.pageConfig = new FullPortLoginPage(activity,preHelper);
        PhoneNumberAuthHelper authHelper = LoginManager.authHelper;
        if(authHelper!=null) {
            authHelper.getReporter().setLoggerEnable(true);
            authHelper.setAuthSDKInfo("YOUR_AUTH_SDK_INFO");
            authHelper.checkEnvAvailable(2);
        }
    }

    // receives the one-click login token and starts the login request
    final class TokenCallback extends Lambda<Unit> implements Function1<String, Unit> {
        /**
         * Arity 1 tells the Kotlin Lambda base class that this function takes one argument.
         */
        TokenCallback() {
            super(1);
        }

        @Override
        public Unit invoke(String token) {
            Intrinsics.checkNotNullParameter(token, "token");
            // Launching in viewModelScope ties the login request to this view model, so the
            // request is cancelled when the view model is cleared. invoke returns at once without
            // waiting for the result.
            BuildersKt.launch(ViewModelKt.getViewModelScope(LoginViewModel.this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> new LoginByMobileCoroutine(LoginViewModel.this, token).invoke(continuation));
            return Unit.INSTANCE;
        }
    }
}
