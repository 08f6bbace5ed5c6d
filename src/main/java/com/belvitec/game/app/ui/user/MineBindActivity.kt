/*
 * Binds a phone number to the account. The layout is inflated by hand, the phone and code fields
 * are checked on each tap, and the values go to the view model's requestCode and bindPhone. Two
 * view model flows then drive the screen: codeState enables and labels the code button, and any
 * value on message closes the activity. The click handlers read viewModel only when tapped, so
 * initView must have assigned it before the first tap.
 */
package com.belvitec.game.app.ui.user

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.base.BaseActivity
import app.binding.ActivityMineBindBinding
import app.binding.TitleBarBinding
import com.belvitec.game.app.R
import kotlinx.coroutines.launch
import app.account.MineBindViewModel
import app.account.bindPhone
import app.account.requestCode

class MineBindActivity : BaseActivity<ActivityMineBindBinding, MineBindViewModel>() {

    override fun initParams() {
        val view = layoutInflater.inflate(R.layout.game_activity_mine_bind_phone, null, false)

        // Every child view is required; report the first one that is missing
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        // Lookups run in this order, so when several views are absent only the first one in this
        // sequence is reported.
        val codeInput = ViewBindings.findChildViewById<EditText>(view, R.id.et_code) ?: missing(R.id.et_code)
        val phoneInput = ViewBindings.findChildViewById<EditText>(view, R.id.et_phone) ?: missing(R.id.et_phone)
        val tipsView = ViewBindings.findChildViewById<TextView>(view, R.id.tips) ?: missing(R.id.tips)
        val titleBar = TitleBarBinding.bind(
            ViewBindings.findChildViewById<View>(view, R.id.toolbar) ?: missing(R.id.toolbar)
        )
        val codeButton = ViewBindings.findChildViewById<TextView>(view, R.id.tv_code) ?: missing(R.id.tv_code)
        val submitButton = ViewBindings.findChildViewById<TextView>(view, R.id.tv_submit) ?: missing(R.id.tv_submit)

        // The cast requires the inflated root to be a ConstraintLayout; any other root throws
        // ClassCastException here.
        viewBinding = ActivityMineBindBinding(
            view as ConstraintLayout,
            codeInput,
            phoneInput,
            tipsView,
            titleBar,
            codeButton,
            submitButton
        )
        setContentView(viewBinding.root)
        viewBinding.apply {
            (toolbar.icon as View).setOnClickListener { finish() }
            toolbar.rightText.text = "绑定手机"
            tvCode.setOnClickListener {
                val phoneNum = etPhone.text.toString()
                // Only an empty field is rejected; a phone made of spaces still goes through to
                // requestCode.
                if (phoneNum.isEmpty()) {
                    tips.text = "请输入手机号"
                } else {
                    // Clearing tips first removes an error left from an earlier tap.
                    tips.text = ""
                    viewModel.requestCode(phoneNum)
                }
            }
            tvSubmit.setOnClickListener {
                val phoneNum = etPhone.text.toString()
                val code = etCode.text.toString()
                // The phone is checked before the code, so with both fields empty only the phone
                // message is shown.
                when {
                    phoneNum.isEmpty() -> {
                        tips.text = "请输入手机号"
                    }
                    code.isEmpty() -> {
                        tips.text = "请输入验证码"
                    }
                    else -> {
                        tips.text = ""
                        viewModel.bindPhone(phoneNum, code)
                    }
                }
            }
        }
    }

    override fun initView() {
        viewModel = ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory(application)
        )[MineBindViewModel::class.java]
    }

    override fun initObserve() {
        // launchWhenStarted suspends collection below STARTED, so button updates are applied only
        // while the screen is started.
        lifecycleScope.launchWhenStarted {
            viewModel.codeState.collect {
                when {
                    // A countdown of 5 shows "5s" with the button disabled, and 0 still shows "0s"
                    // disabled; only a negative value such as -1 enables it again and restores the
                    // hint.
                    it.countdown > -1 -> {
                        viewBinding.tvCode.isEnabled = false
                        viewBinding.tvCode.text = "${it.countdown}s"
                    }
                    else -> {
                        viewBinding.tvCode.isEnabled = true
                        viewBinding.tvCode.text = getString(R.string.login_page_get_code_hint)
                    }
                }
            }
        }
        lifecycleScope.launch {
            // The emitted value is ignored, so every message, whatever its content, finishes the
            // activity.
            viewModel.message.collect {
                finish()
            }
        }
    }
}
