/*
 * Signs a test user in through the app's own UserApi and stores the result in UserManager, and
 * adds view helpers for activities plus a toast reader. signIn first requests an SMS code, then
 * reads the issued code back from the backend endpoints and logs in with it. Both sign-in paths
 * pass their reply to store, which returns only once the saved token shows up.
 */
package com.belvitec.game.app.account

import android.app.Activity
import android.view.View
import android.widget.EditText
import app.base.UserManager
import app.network.UserApi
import backend.UserEndpoints
import com.belvitec.game.app.AppTestSupport
import com.belvitec.game.app.bean.LoginBean
import com.belvitec.game.base.bean.ApiResponse
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowToast

/** Sign-in through the app's UserApi against the backend stand-in, and small view helpers. */
object AccountTestSupport {
    /**
     * Builds a fresh UserEndpoints view of the shared backend on every read, so it always follows
     * the backend that AppTestSupport.start set up.
     */
    val endpoints: UserEndpoints get() = UserEndpoints.of(AppTestSupport.backend)

    /** Signs in by SMS code as [phone] (registering it when new) and stores the user. */
    fun signIn(phone: String): LoginBean = store(AppTestSupport.parked { runBlocking {
        // The code must be requested first; issuedCode then reads back the code the backend issued
        // for this phone and the same type 1.
        UserApi().getCode(phone, 1)
        UserApi().loginByCode(phone, endpoints.issuedCode(phone, 1))
    } })

    fun signInByPassword(account: String, pwd: String): LoginBean = store(AppTestSupport.parked { runBlocking { UserApi().loginByAccount(account, pwd) } })

    /**
     * The cast to Success means any error reply fails the test with a ClassCastException. The wait
     * means callers see the stored user straight away.
     */
    private fun store(reply: ApiResponse<LoginBean>): LoginBean {
        val bean = (reply as ApiResponse.Success).data!!
        UserManager.updateUser(bean.info)
        AppTestSupport.waitUntil { UserManager.loadUser().token == bean.info.token }
        return bean
    }

    fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    /**
     * Returns null when no toast has been shown.
     */
    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()
}
