package app.account

import com.belvitec.game.app.bean.LoginBean
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// The login page's calls on its (Java) view model, each the coroutine that does that work.

suspend fun LoginViewModel.loginByCode(phone: String, code: String) = LoginByCodeCoroutine(this, phone, code)()

suspend fun LoginViewModel.loginByAccount(account: String, pwd: String) = LoginByAccountCoroutine(this, account, pwd)()

suspend fun LoginViewModel.requestCode(phone: String) = LoginRequestCodeCoroutine(this, phone)

suspend fun LoginViewModel.switchLoginType() = SwitchLoginTypeCoroutine(this)

suspend fun LoginViewModel.handleLogin(bean: LoginBean) {
    suspendCoroutineUninterceptedOrReturn { LoginViewModel.onLoginSuccess(this, bean, it) }
}
