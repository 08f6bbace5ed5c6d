/*
 * Lets the stored user change their password with a verification code requested for their
 * cellphone number. initParams binds the layout by hand, shows the masked number and wires the
 * code and submit buttons to the view model's getVerCode and modifyPwd. initView creates the view
 * model. initObserve feeds codeState to CodeCountdownCollector, which runs the code button's
 * countdown, and message to PwdFinishCollector, which closes the screen. The click handlers read
 * viewModel only when tapped, so it must be assigned by then.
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
import app.base.UserManager
import binding.ModifyPwdBinding
import app.binding.TitleBarBinding
import com.belvitec.game.app.R
import kotlinx.coroutines.launch
import ext.maskText
import app.account.MineModifyPwdViewModel
import app.account.getVerCode
import app.account.modifyPwd

class MineModifyPwdActivity : BaseActivity<ModifyPwdBinding, MineModifyPwdViewModel>() {

    override fun initParams() {
        val view = layoutInflater.inflate(R.layout.game_activity_mine_modify_pwd, null, false)
        // Holds the id being looked up at each step, so the exception below names the first view
        // found missing.
        var missingId = R.id.et_code
        // Each required view is checked in turn; the first null falls through every remaining
        // block to the throw.
        val etCode = ViewBindings.findChildViewById<EditText>(view, R.id.et_code)
        if (etCode != null) {
            missingId = R.id.et_phone
            val etPhone = ViewBindings.findChildViewById<TextView>(view, R.id.et_phone)
            if (etPhone != null) {
                missingId = R.id.et_pwd
                val etPwd = ViewBindings.findChildViewById<EditText>(view, R.id.et_pwd)
                if (etPwd != null) {
                    missingId = R.id.et_pwd_again
                    val etPwdAgain = ViewBindings.findChildViewById<EditText>(view, R.id.et_pwd_again)
                    if (etPwdAgain != null) {
                        missingId = R.id.tips
                        val tips = ViewBindings.findChildViewById<TextView>(view, R.id.tips)
                        if (tips != null) {
                            missingId = R.id.toolbar
                            val toolbar = ViewBindings.findChildViewById<View>(view, R.id.toolbar)
                            if (toolbar != null) {
                                // The title bar is bound as soon as the toolbar is found, before
                                // tv_code and tv_submit are checked.
                                val titleBar = TitleBarBinding.bind(toolbar)
                                missingId = R.id.tv_code
                                val tvCode = ViewBindings.findChildViewById<TextView>(view, R.id.tv_code)
                                if (tvCode != null) {
                                    missingId = R.id.tv_submit
                                    val tvSubmit = ViewBindings.findChildViewById<TextView>(view, R.id.tv_submit)
                                    if (tvSubmit != null) {
                                        // The inflated root must be a ConstraintLayout, or this
                                        // cast throws.
                                        viewBinding = ModifyPwdBinding(
                                            view as ConstraintLayout, etCode, etPhone, etPwd, etPwdAgain, tips,
                                            titleBar, tvCode, tvSubmit
                                        )
                                        setContentView(viewBinding.root)
                                        (viewBinding.titleBar.icon as View).setOnClickListener {
                                            onBackPressed()
                                        }
                                        viewBinding.titleBar.titleText.text = "修改密码"
                                        // The user is loaded once here; the code button later
                                        // sends this same cellphone value rather than looking it
                                        // up again.
                                        val userBean = UserManager.instance.loadUser()
                                        viewBinding.etPhone.text =
                                            "手机号：${userBean.cellphone.maskText()}"
                                        viewBinding.tvCode.setOnClickListener { viewModel.getVerCode(userBean.cellphone) }
                                        // The typed code and new password go to the view model.
                                        viewBinding.tvSubmit.setOnClickListener {
                                            // Both strings are sent as typed, with no trimming or
                                            // checks in this class.
                                            viewModel.modifyPwd(viewBinding.etCode.text.toString(), viewBinding.etPwd.text.toString())
                                        }
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // A required child view is missing from the inflated layout
        val resourceName = view.resources.getResourceName(missingId)
        // The thrown message carries the full resource name of the missing view.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initView() {
        viewModel =
            ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(application))[MineModifyPwdViewModel::class.java]
    }

    override fun initObserve() {
        // launchWhenCreated runs the collection only while the activity is at least CREATED and
        // suspends it otherwise.
        lifecycleScope.launchWhenCreated {
            viewModel.codeState.collect(CodeCountdownCollector(this@MineModifyPwdActivity))
        }
        lifecycleScope.launch {
            // Any value on message ends the screen; its text is not shown.
            viewModel.message.collect(PwdFinishCollector(this@MineModifyPwdActivity))
        }
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
