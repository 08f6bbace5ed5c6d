/*
 * Shows the about screen: four LineCell rows and a title bar, each row with a click action. A
 * version check started from one row comes back through VersionViewModel's version flow, collected
 * in initObserve, and leads either to an upgrade dialog or to a toast. The check row's click
 * lambda reads viewModel only when tapped, so initView must have assigned it before the first tap.
 * The dialog is kept in a field so onDestroy can dismiss it.
 */
package com.belvitec.game.app.ui.user

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.base.BaseActivity
import com.belvitec.game.app.R
import com.belvitec.game.app.bean.VersionBean
import com.belvitec.game.app.ui.widget.LineCell
import app.binding.ActivityMineAboutBinding
import app.binding.TitleBarBinding
import app.ui.UpgradeDialog
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import account.AboutLinkClickListener
import account.DisclaimerClickListener
import app.extensions.ToastUtil
import app.account.VersionViewModel

/**
 * 关于页面
 **/
class MineAboutActivity : BaseActivity<ActivityMineAboutBinding, VersionViewModel>() {
    /**
     * Holds the dialog created by the latest update emission so onDestroy can close it.
     */
    private var updateDialog: UpgradeDialog? = null

    override fun initParams() {
        val view = layoutInflater.inflate(R.layout.game_activity_mine_about, null, false)
        // id tracks the lookup in progress, so the exception names the first missing view.
        var id = R.id.check_update
        val binding = run {
            val checkUpdate = ViewBindings.findChildViewById<LineCell>(view, id) ?: return@run null
            id = R.id.fw_check
            val fwCheck = ViewBindings.findChildViewById<LineCell>(view, id) ?: return@run null
            id = R.id.mz_check
            val mzCheck = ViewBindings.findChildViewById<LineCell>(view, id) ?: return@run null
            id = R.id.toolbar
            val toolbarView = ViewBindings.findChildViewById<View>(view, id) ?: return@run null
            val toolbar = TitleBarBinding.bind(toolbarView)
            id = R.id.ys_check
            val ysCheck = ViewBindings.findChildViewById<LineCell>(view, id) ?: return@run null
            ActivityMineAboutBinding(view as ConstraintLayout, checkUpdate, fwCheck, mzCheck, toolbar, ysCheck)
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        this.viewBinding = binding
        this.setContentView(this.viewBinding.root)
        viewBinding.apply {
            (toolbar.icon as View).setOnClickListener { finish() }
            toolbar.titleText.text = "关于星玩"
            checkUpdate.setSubName("1.0.8")
            // The lambda reads viewModel at tap time, not while this block runs.
            checkUpdate.setOnClickListener { viewModel.check(108) }
            // The service and privacy rows use two constants of AboutLinkClickListener, while the
            // disclaimer row uses one shared instance.
            fwCheck.setOnClickListener(AboutLinkClickListener.SERVICE_AGREEMENT)
            mzCheck.setOnClickListener(DisclaimerClickListener.instance)
            ysCheck.setOnClickListener(AboutLinkClickListener.PRIVACY_POLICY)
        }
    }

    override fun initView() {
        this.viewModel = ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory(application)
        ).get(VersionViewModel::class.java)
    }

    override fun initObserve() {
        // Plain launch keeps collecting until the lifecycle scope is cancelled on destroy, even
        // while the activity is stopped.
        lifecycleScope.launch {
            viewModel.version.collect(VersionCheckObserver(this@MineAboutActivity))
        }
    }

    private class VersionCheckObserver(private val activity: MineAboutActivity): FlowCollector<VersionBean> {
        override suspend fun emit(value: VersionBean) {
            // An emission with isUpdate true builds and shows a new dialog; any other emission
            // only shows a toast.
            if (value.isUpdate) {
                activity.updateDialog =
                    UpgradeDialog(activity, value)
                activity.updateDialog?.show()
            } else {
                ToastUtil.showWithContext("当前已是最新版本", activity)
            }
        }
    }

    override fun onDestroy() {
        // Closes any dialog still showing before the activity is torn down.
        updateDialog?.dismiss()
        super.onDestroy()
    }
}
