/*
 * Drives LoginActivity through SMS code login, account and password login, switching between the
 * two forms, and the carrier one-click path. Each test starts logged out and opens the page
 * through Robolectric. Text typed and buttons clicked reach the app's UserApi against the shared
 * backend. Results are then checked in UserManager, the key-value stores and toasts.
 */
package com.belvitec.game.app.account

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import app.base.UserManager
import com.belvitec.game.app.AppTestSupport
import com.belvitec.game.app.AppTestSupport.waitUntil
import com.belvitec.game.app.R
import com.belvitec.game.app.account.AccountTestSupport.click
import com.belvitec.game.app.account.AccountTestSupport.endpoints
import com.belvitec.game.app.account.AccountTestSupport.toast
import com.belvitec.game.app.account.AccountTestSupport.type
import com.belvitec.game.app.ui.user.LoginActivity
import com.belvitec.game.base.bean.LoginState
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import storage.KvStore

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { AppTestSupport.start() }
    }

    @Before fun loggedOut() = UserManager.logout()

    private fun open() = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    @Test fun smsCodeLogin() {
        val events = ArrayList<LoginState>()
        // Unconfined runs the collector in place, so every LoginState that loginFlow emits lands
        // in events without a looper; the scope is cancelled at the end of the test.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        scope.launch { UserManager.loginFlow.collect { events.add(it) } }
        val a = open()
        a.type(R.id.et_phone, "13700000009")
        a.click(R.id.tv_code)
        val codeButton = a.findViewById<TextView>(R.id.tv_code)
        // After the code request, the button counts down, showing digits followed by s, and stays
        // disabled meanwhile.
        assertTrue(waitUntil { codeButton.text.matches(Regex("\\d+s")) && !codeButton.isEnabled })
        val code = endpoints.issuedCode("13700000009", 1)
        a.type(R.id.et_code, code)
        a.click(R.id.tv_login) // the policy box is not ticked
        assertEquals("请先阅读并同意用户协议和隐私政策", toast())
        a.findViewById<CheckBox>(R.id.cb_policy).isChecked = true
        // Picks a code sure to differ from the issued one: 111111 if the issued code is 000000,
        // otherwise 000000.
        a.type(R.id.et_code, if (code == "000000") "111111" else "000000")
        a.click(R.id.tv_login)
        assertTrue(waitUntil { toast() == "验证码错误" })
        // A wrong code keeps the page open so the user can retry.
        assertFalse(a.isFinishing)
        a.type(R.id.et_code, code)
        a.click(R.id.tv_login)
        // A successful login both finishes the page and emits LOGIN on loginFlow.
        assertTrue(waitUntil { a.isFinishing && events.contains(LoginState.LOGIN) })
        // The login saves the user, including the phone number, in user_local and fills
        // config_local with the qq value returned with it.
        assertTrue(KvStore.store("user_local").getString("user").contains("13700000009"))
        assertEquals("800100200", KvStore.store("config_local").getString("qq"))
        scope.cancel()
    }

    @Test fun accountLoginAndModeSwitch() {
        val a = open()
        val code = a.findViewById<View>(R.id.et_code)
        val pwd = a.findViewById<View>(R.id.et_pwd)
        a.click(R.id.tv_switch_login)
        // Switching shows the password field and hides the code field, and the switch label then
        // offers the way back to code login.
        assertTrue(waitUntil { pwd.isShown && !code.isShown })
        assertEquals("手机验证码登录", a.findViewById<TextView>(R.id.tv_switch_login).text.toString())
        a.findViewById<CheckBox>(R.id.cb_policy).isChecked = true
        a.type(R.id.et_account, "player01")
        a.type(R.id.et_pwd, "wrong-pwd")
        a.click(R.id.tv_login)
        // The backend rejects wrong-pwd for player01 with an error toast, and secret123 then
        // succeeds.
        assertTrue(waitUntil { toast() == "账号或密码错误" })
        a.type(R.id.et_pwd, "secret123")
        a.click(R.id.tv_login)
        assertTrue(waitUntil { a.isFinishing })
        assertEquals("player01", UserManager.loadUser().username)
    }

    @Test fun switchingBackShowsTheCodeForm() {
        val a = open()
        a.click(R.id.tv_switch_login)
        a.click(R.id.tv_switch_login)
        // Two clicks in a row return to the code form.
        assertTrue(waitUntil { a.findViewById<View>(R.id.et_code).isShown && !a.findViewById<View>(R.id.et_pwd).isShown })
    }

    @Test fun oneClickLogin() {
        // The number the carrier helper reports is set before the page opens, because opening the
        // page starts the flow.
        PhoneNumberAuthHelper.simPhone = "13600000066"
        val a = open() // the page starts the carrier sign-in, whose page now shows
        assertTrue(PhoneNumberAuthHelper.current().isPageShown)
        // Simulates the user confirming on the carrier page; the app then signs in as that number,
        // closes the carrier page and finishes.
        PhoneNumberAuthHelper.current().userConfirms()
        assertTrue(waitUntil { a.isFinishing })
        assertEquals("13600000066", UserManager.loadUser().cellphone)
        assertFalse(PhoneNumberAuthHelper.current().isPageShown)
    }
}
