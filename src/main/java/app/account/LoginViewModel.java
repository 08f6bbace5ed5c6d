package app.account;

import android.app.Activity;
import android.os.CountDownTimer;

import androidx.lifecycle.ViewModel;

import ba.h_2;
import ba.t_2;

import base.AppConfig;
import app.base.UserManager;
import base.UserPersistTask;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.belvitec.game.app.bean.LoginBean;
import com.belvitec.game.base.bean.UserBean;

import app.data.detail.CardApiRemote;

import errors.ErrorHandler;

import java.util.concurrent.locks.ReentrantReadWriteLock;

import kb.a0_2;

import app.login.EnvCheckListener;
import app.login.FullPortLoginPage;
import app.login.LoginManager;

import app.flow.j_2;
import app.flow.k_2;
import app.flow.o;
import app.flow.r_2;
import app.flow.s_2;

import account.LoginPageState;

import app.util3.StatisticsManager;

import storage.KvStore;

import u8.l_2;

import v8.i_2;

public final class LoginViewModel extends ViewModel {

    /**
     * Passed to the logger as the tag when login succeeds.
     */
    public final String tag = "LoginViewModel";

    public final CardApiRemote helper = new CardApiRemote();

    public CountDownTimer timer;

    public final long durationMillis = 60 * 1000L;

    public final k_2<LoginPageState> mutableCodeState = p1.d_2.a(new LoginPageState(0, false, null, 0, false, 31));

    public final r_2<LoginPageState> codeState = h_2.m(mutableCodeState);

    public final j_2<LoginBean> mutableLoginFlow = a0_2.c(0, 0, null, 7);

    public final o<LoginBean> loginFlow = h_2.l(mutableLoginFlow);

    @Override
    public void onCleared() {
        // The timer may never have been created, so it can be null here.
        CountDownTimer it = timer;
        if (it==null) return;
        // Stops the countdown so it no longer fires once the view model is cleared.
        it.cancel();
    }

    /**
     * Passes the error to ErrorHandler and returns the same k8.m_2.a value that onLoginSuccess
     * returns when it does not suspend.
     */
    public static final Object onLoginError(LoginViewModel viewModel, Throwable error, o8.d_2 continuation) {
        ErrorHandler.handle(error);
        return k8.m_2.a;
    }

    /**
     * Publishes and persists the user, stores qq, records registrations and logs; the bean goes to
     * mutableLoginFlow last, after the user is stored.
     */
    public static final Object onLoginSuccess(LoginViewModel viewModel, LoginBean bean, o8.d_2 continuation) {
        UserManager manager = UserManager.INSTANCE;
        UserBean info = bean.getInfo();
        i_2.f(info, "user");
        ReentrantReadWriteLock.WriteLock lock = UserManager.writeLock;
        // The userState update, persist and the launched UserPersistTask all happen while the
        // write lock is held.
        lock.lock();
        ((s_2) UserManager.userState).setValue(info);
        manager.persist(info);
        androidx.activity.i_2.W(UserManager.scope, null, 0, new UserPersistTask(null), 3, null);
        lock.unlock();
        AppConfig config = AppConfig.INSTANCE;
        String qq = bean.getQq();
        i_2.f(qq, "qq");
        KvStore store = KvStore.INSTANCE;
        KvStore.of("config_local").put("qq", qq);
        // Only newly registered accounts trigger the statistics call.
        if (bean.isReg()) {
            StatisticsManager stats = StatisticsManager.INSTANCE;
            d0.e_2.a(StatisticsManager.context);
        }
        String logTag = viewModel.tag;
        String message = i_2.k("login success: ", bean);
        i_2.f(logTag, "tag");
        i_2.f(message, "msg");
        jc.a_2.a_3 logger = jc.a_2.a;
        logger.d(logTag);
        logger.a(message);
        Object result = viewModel.mutableLoginFlow.b(bean, continuation);
        // If the emit suspended, pass COROUTINE_SUSPENDED up so the caller is resumed later;
        // otherwise return k8.m_2.a.
        return result != p8.a_2.COROUTINE_SUSPENDED ? k8.m_2.a : result;
    }

    public final void initPhoneAuth(Activity lifecycleOwner) {
        LoginManager.tokenCallback = new TokenCallback();
        LoginManager.authHelper = PhoneNumberAuthHelper.getInstance(lifecycleOwner, new EnvCheckListener(lifecycleOwner));
        PhoneNumberAuthHelper preHelper = LoginManager.authHelper;
        i_2.c(preHelper);
        LoginManager.pageConfig = new FullPortLoginPage(lifecycleOwner,preHelper);
        PhoneNumberAuthHelper authHelper = LoginManager.authHelper;
        // Logging, SDK info and the environment check are applied only when a helper exists.
        if(authHelper!=null) {
            authHelper.getReporter().setLoggerEnable(true);
            authHelper.setAuthSDKInfo("YOUR_AUTH_SDK_INFO");
            authHelper.checkEnvAvailable(2);
        }
    }

    // receives the one-click login token and starts the login request
    final class TokenCallback extends v8.k_2 implements l_2 {
        TokenCallback() {
            super(1);
        }

        @Override
        public Object y(Object obj) {
            String token = (String) obj;
            i_2.f(token, "token");
            // Every token received launches its own TokenLoginTask; a second token starts a second
            // task.
            androidx.activity.i_2.W(t_2.J(LoginViewModel.this), null, 0, new TokenLoginTask(LoginViewModel.this, token, null), 3, null);
            return k8.m_2.a;
        }
    }
}
