/*
 * Shows a web page in a WebView under a toolbar, taking the page address, the toolbar title and a
 * keep-screen-on switch from the launching intent. initView builds WebBinding from the toolbar and
 * web views it looks up, throwing if either is absent, and stores the switch in wakeUp. onResume
 * and onPause then hold the screen on only while the activity is in the foreground.
 */
package com.belvitec.game.app.ui.other

import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.belvitec.game.app.R
import android.webkit.WebView
import databinding.ToolbarBinding
import databinding.WebBinding
import app.base.BaseActivity
import app.main.viewmodel.EmptyViewModel

class WebActivity: BaseActivity<WebBinding, EmptyViewModel>() {

    //唤醒屏幕
    private var wakeUp = false

    override fun initData() {
        viewModel = ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory(application)
        )[EmptyViewModel::class.java]
    }

    override fun initView() {
        val rootView = layoutInflater.inflate(R.layout.game_activity_web, null, false)
        // id of the child view looked up last, reported if it is missing
        var missingId = R.id.toolbar
        val toolbarView = ViewBindings.findChildViewById<View>(rootView, R.id.toolbar)
        if (toolbarView != null) {
            val toolbarBinding = ToolbarBinding.bind(toolbarView)
            val webView = ViewBindings.findChildViewById<WebView>(rootView, R.id.web)
            if (webView != null) {
                binding = WebBinding(rootView as ConstraintLayout, toolbarBinding, webView)
                setContentView(binding.root)
                // Defaults to false when the extra is absent, and onResume reads this value each
                // time the activity returns to the foreground.
                wakeUp = intent.getBooleanExtra("wake_up", false)
                binding.apply {
                    toolbar.ivBack.setOnClickListener {
                        finish()
                    }
                    // A missing title or url extra falls back to an empty string rather than null.
                    toolbar.title.text = intent.getStringExtra("title") ?: ""
                    webView.loadUrl(intent.getStringExtra("url") ?: "")
                }
                return
            }
            missingId = R.id.web
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initObserve() {}

    override fun onResume() {
        super.onResume()
        if (wakeUp) {
            window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    override fun onPause() {
        // Cleared whether or not wakeUp is set, so the flag is dropped whenever the activity
        // leaves the foreground.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onPause()
    }
}
