/*
 * Builds the login screen by binding the inflated layout by hand, sends button taps to suspend
 * calls on LoginViewModel, and redraws the form from the view model's codeState and loginFlow
 * flows. Click handlers and both collectors use viewModel, which is assigned only in initView, so
 * initView must run before any tap or before initObserve. The last LoginPageState applied to the
 * views is kept in viewState. The collector uses it to touch only the views whose field changed,
 * and onClick uses its login type to decide which inputs to send. The screen closes once a login
 * result carries a non-empty token.
 */
package com.belvitec.game.app.ui.user

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import app.base.BaseActivity
import com.belvitec.game.app.R
import com.belvitec.game.app.bean.LoginBean
import app.binding.ActivityLoginBinding
import app.binding.TitleBarBinding
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import account.LoginPageState
import account.PrivacyPolicyAction
import account.UserAgreementAction
import span.ClickableLinkSpan
import app.extensions.ToastUtil
import app.account.LoginViewModel
import app.account.loginByAccount
import app.account.loginByCode
import app.account.requestCode
import app.account.switchLoginType

/**
 * 登录注册页面
 */
class LoginActivity : BaseActivity<ActivityLoginBinding, LoginViewModel>(), View.OnClickListener {
    /**
     * Snapshot of the last LoginPageState applied to the views. It starts as a default
     * LoginPageState(), so the first emission updates only the views whose fields differ from that
     * default.
     */
    private var viewState = LoginPageState()
    /**
     * Set from the intent extra in initView and read by LoginResultObserver to decide whether a
     * newly registered user sees the reward toast.
     */
    private var fromGuideDialog = false

    override fun initParams() {
        val view = layoutInflater.inflate(R.layout.game_activity_login, null, false)
        // id always holds the view currently being looked up. If a lookup fails, the run block
        // returns null and the exception names that id; for example, a missing et_code reports
        // R.id.et_code.
        var id = R.id.cb_policy
        val binding = run {
            val cbPolicy = ViewBindings.findChildViewById<CheckBox>(view, id) ?: return@run null
            id = R.id.et_account
            val etAccount = ViewBindings.findChildViewById<EditText>(view, id) ?: return@run null
            id = R.id.et_code
            val etCode = ViewBindings.findChildViewById<EditText>(view, id) ?: return@run null
            id = R.id.et_phone
            val etPhone = ViewBindings.findChildViewById<EditText>(view, id) ?: return@run null
            id = R.id.et_pwd
            val etPwd = ViewBindings.findChildViewById<EditText>(view, id) ?: return@run null
            id = R.id.group_account
            val groupAccount = ViewBindings.findChildViewById<Group>(view, id) ?: return@run null
            id = R.id.group_code
            val groupCode = ViewBindings.findChildViewById<Group>(view, id) ?: return@run null
            id = R.id.iv_logo
            val ivLogo = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run null
            id = R.id.toolbar
            val toolbarView = ViewBindings.findChildViewById<View>(view, id) ?: return@run null
            // The toolbar is an included layout, so its own TitleBarBinding is bound on the found
            // view.
            val toolbar = TitleBarBinding.bind(toolbarView)
            id = R.id.tv_code
            val tvCode = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run null
            id = R.id.tv_login
            val tvLogin = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run null
            id = R.id.tv_mobile_login
            val tvMobileLogin = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run null
            id = R.id.tv_policy
            val tvPolicy = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run null
            id = R.id.tv_switch_login
            val tvSwitchLogin = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run null
            // The root is cast to ConstraintLayout, so a layout with a different root type throws
            // ClassCastException here.
            ActivityLoginBinding(
                view as ConstraintLayout, cbPolicy, etAccount, etCode, etPhone, etPwd,
                groupAccount, groupCode, ivLogo, toolbar, tvCode, tvLogin, tvMobileLogin,
                tvPolicy, tvSwitchLogin
            )
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        this.viewBinding = binding
        this.setContentView(this.viewBinding.root)
        (viewBinding.toolbar.icon as View).setOnClickListener(this)

        // All four buttons share this activity as their listener, and onClick tells them apart by
        // view id.
        viewBinding.tvLogin.setOnClickListener(this)
        viewBinding.tvCode.setOnClickListener(this)
        viewBinding.tvSwitchLogin.setOnClickListener(this)
        viewBinding.tvMobileLogin.setOnClickListener(this)

        //设置结尾文字
        viewBinding.tvPolicy.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight stops a tapped link from leaving a coloured background behind.
        viewBinding.tvPolicy.highlightColor = Color.TRANSPARENT
        val policyContent: CharSequence = SpannableStringBuilder().apply {
            append("同意 ")
            val userProtocolLink = ClickableLinkSpan(UserAgreementAction(this@LoginActivity))
            // The offset is taken before appending, so the span covers exactly the appended
            // agreement text. The same pattern is repeated for the privacy text.
            val start = length
            append(getString(R.string.login_page_user_protocol))
            setSpan(userProtocolLink, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            append(" 和 ")
            val privacyPolicyLink = ClickableLinkSpan(PrivacyPolicyAction(this@LoginActivity))
            val policyStart = length
            append(getString(R.string.login_page_privacy_policy))
            setSpan(privacyPolicyLink, policyStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        // SpannedString makes an immutable copy that keeps both clickable spans.
        viewBinding.tvPolicy.text = SpannedString(policyContent)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                finish()
            }
            R.id.tv_login -> {
                // Either login path runs only when the policy box is ticked. Otherwise a warning
                // toast is shown and nothing is sent.
                if (!this.viewBinding.cbPolicy.isChecked) {
                    val msg = getString(R.string.login_page_policy_agree_warning)
                    ToastUtil.show(msg)
                    return
                }
                // 0: 手机验证码登录, 1: 账号密码登录
                when (viewState.loginType.ordinal) {
                    // Input is read as entered, with no trimming or validation here.
                    0 -> {
                        val phoneNum = viewBinding.etPhone.text.toString()
                        val code = viewBinding.etCode.text.toString()
                        // The call's return value is ignored, and the screen reacts only to what
                        // the collected flows emit.
                        viewModel.viewModelScope.launch {
                            viewModel.loginByCode(phoneNum, code)
                        }
                    }
                    1 -> {
                        val account = viewBinding.etAccount.text.toString()
                        val pwd = viewBinding.etPwd.text.toString()
                        viewModel.viewModelScope.launch {
                            viewModel.loginByAccount(account, pwd)
                        }
                    }
                }
            }
            R.id.tv_code -> {
                // The button's countdown text and enabled state are not changed here; they follow
                // codeState's countdown.
                val phoneNum = viewBinding.etPhone.text.toString()
                viewModel.viewModelScope.launch {
                    viewModel.requestCode(phoneNum)
                }
            }
            R.id.tv_switch_login -> {
                viewModel.viewModelScope.launch {
                    // The field groups are not swapped here; the swap happens only when codeState
                    // emits a new loginType.
                    viewModel.switchLoginType()
                }
            }
            R.id.tv_mobile_login -> {
                viewModel.initPhoneAuth(this@LoginActivity)
            }
        }
    }

    override fun initView() {
        this.viewModel = ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory(application)
        ).get(LoginViewModel::class.java)
        // Defaults to false when the extra is absent.
        this.fromGuideDialog = this.intent.getBooleanExtra("from_guide_dialog", false)
    }

    override fun initObserve() {
        // launchWhenStarted pauses collection while the activity is below STARTED, so view updates
        // are not applied while it is stopped.
        this.lifecycleScope.launchWhenStarted {
            viewModel.codeState.collect(ViewStateObserver(this@LoginActivity))
        }
        lifecycleScope.launchWhenStarted {
            viewModel.loginFlow.collect(LoginResultObserver(this@LoginActivity))
        }
        // Phone auth is also set up once here, apart from taps on the mobile login button.
        viewModel.initPhoneAuth(this)
    }

    private class LoginResultObserver(private val activity: LoginActivity) : FlowCollector<LoginBean> {
        /**
         * An emission with an empty token is ignored and the screen stays open. The toast appears
         * only when both the guide-dialog flag and isReg are true.
         */
        override suspend fun emit(value: LoginBean) {
            if (value.info.token.isNotEmpty()) {
                if (activity.fromGuideDialog && value.isReg) {
                    val msg = activity.getString(R.string.game_guide_coin_rewarded_text)
                    ToastUtil.show(msg)
                }
                activity.finish()
            }
        }
    }

    private class ViewStateObserver(private val activity: LoginActivity) : FlowCollector<LoginPageState> {
        override suspend fun emit(value: LoginPageState) {
            val binding = activity.viewBinding
            // Comparing with the previous snapshot skips unchanged parts. For example, if only
            // countdown goes from 5 to 4, the login-type branch is skipped and tvCode shows "4s".
            if (value.loginType != activity.viewState.loginType) {
                when (value.loginType.ordinal) {
                    0 -> {
                        binding.groupAccount.visibility = View.GONE
                        binding.groupCode.visibility = View.VISIBLE
                        binding.tvSwitchLogin.setText(R.string.login_page_account_login)
                    }
                    1 -> {
                        binding.groupAccount.visibility = View.VISIBLE
                        binding.groupCode.visibility = View.GONE
                        binding.tvSwitchLogin.setText(R.string.login_page_phone_code_login)
                    }
                }
            }
            if (value.countdown != activity.viewState.countdown) {
                // Any value of 0 or more counts as a running countdown, so 0 still shows "0s" with
                // the button disabled. Only -1 or lower restores the hint and enables the button.
                if (value.countdown > -1) {
                    binding.tvCode.text = "${value.countdown}s"
                    binding.tvCode.isEnabled = false
                } else {
                    binding.tvCode.text = activity.getString(R.string.login_page_get_code_hint)
                    binding.tvCode.isEnabled = true
                }
            }
            // This must stay after both comparisons; storing it earlier would make each check
            // compare the value with itself and skip every update.
            activity.viewState = value
        }
    }

}
