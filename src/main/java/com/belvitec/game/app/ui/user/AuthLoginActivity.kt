/*
 * Handles an authorization request from another app. When a user is logged in, it reads
 * package_name, sha256 and app_id from the launching Intent's URI and asks AuthViewModel to
 * validate them. Otherwise it opens the login page through Router, and LoginStateCollector re-runs
 * handleAuthIntent when UserManager.loginFlow reports LOGIN. LoginResultCollector collects the
 * view model's flag flow, delivers the outcome to the stored package and closes the screen.
 */
package com.belvitec.game.app.ui.user

import android.text.TextUtils
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.account.AuthViewModel
import app.account.checkAppValidity
import app.base.BaseActivity
import app.base.UserManager
import app.binding.AuthLoginBinding
import app.router.Router
import com.belvitec.game.app.R
import java.util.Objects
import kotlinx.coroutines.launch

class AuthLoginActivity : BaseActivity<AuthLoginBinding, AuthViewModel>() {

    // Package of the app that requested authorization, receiver of the login result
    var authPackageName: String? = null
        private set

    override fun initParams() {
        val view = layoutInflater.inflate(R.layout.game_activity_auth, null, false)
        Objects.requireNonNull(view, "rootView")
        viewBinding = AuthLoginBinding(view as ConstraintLayout)
        setContentView(viewBinding.root)
    }

    fun handleAuthIntent() {
        val intent = intent
        val data = intent.data
        // 获取授权信息
        val packageName = data?.getQueryParameter("package_name")
        val sha256 = data?.getQueryParameter("sha256")
        val appId = data?.getQueryParameter("app_id")
        // TextUtils.isEmpty treats null as empty, so a missing URI or any missing parameter ends
        // here with a toast.
        if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(sha256) || TextUtils.isEmpty(appId)) {
            Toast.makeText(this@AuthLoginActivity, "非法授权", Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        val model = viewModel
        // These assertions cannot fail once the emptiness check above has passed.
        val checkedAppId = appId!!
        val checkedSha256 = sha256!!
        val checkedPackageName = packageName!!
        // This is stored before validation starts, so that LoginResultCollector knows which
        // package receives the result.
        authPackageName = checkedPackageName
        // The check runs on the view model's scope, so it is cancelled when the view model is
        // cleared rather than with lifecycleScope.
        model.viewModelScope.launch {
            model.checkAppValidity(checkedAppId, checkedSha256, checkedPackageName)
        }
    }

    override fun initView() {
        viewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(application))[
            AuthViewModel::class.java]
        if (UserManager.isLoggedIn()) {
            handleAuthIntent()
        } else {
            Router.openUrl(this, "https://app.portal.example/activity/login")
        }
    }

    override fun initObserve() {
        lifecycleScope.launch {
            viewModel.flag.collect(LoginResultCollector(this@AuthLoginActivity))
        }
        lifecycleScope.launch {
            UserManager.loginFlow.collect(LoginStateCollector(this@AuthLoginActivity))
        }
    }
}
