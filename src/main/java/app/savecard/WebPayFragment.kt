/*
 * Base for save-card pages that handle payment through one activity-scoped SaveCardViewModel. A
 * confirmed dialog choice calls activateEconomize. Each pay link emitted on payFlow is loaded into
 * a WebView built on the application context. Its client hands WeChat or Alipay pay URLs to an
 * external app through ACTION_VIEW. The dialog is created once, reused, and dismissed when the
 * view is destroyed.
 */
package app.savecard

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.base.BaseFragment
import app.extensions.ToastUtil
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * 功能: 处理支付逻辑
 */
abstract class WebPayFragment<VB : ViewBinding> : BaseFragment<VB, SaveCardViewModel>() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Lazy, so the WebView is first built when a pay link arrives. JavaScript is enabled so the
     * pay page can run.
     */
    private val webView by lazy {
        WebView(requireContext().applicationContext).apply {
            settings.apply {
                javaScriptEnabled = true
            }
            webViewClient = this@WebPayFragment.webViewClient
        }
    }

    private val webViewClient = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // If no installed app handles the scheme, startActivity throws and a toast asks the
            // user to install the matching client.
            if (url.contains("weixin://wap/pay?") || url.contains("alipays://")) {
                try {
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.data = Uri.parse(url)
                    this@WebPayFragment.startActivity(intent)
                } catch (e: Exception) {
                    ToastUtil.show(
                        "请先安装" + if (url.contains("weixin://wap/pay?")) {
                            "微信客户端"
                        } else {
                            "支付宝客户端"
                        }
                    )
                }
            }
            // A payment scheme handed to the wallet app is not loaded by the WebView itself.
            return url.contains("weixin://wap/pay?") || url.contains("alipays://")
        }
    }

    override fun initData() {
        // Scoped to the activity, so every fragment of that activity gets the same instance and
        // shares its flows.
        viewModel = ViewModelProvider(requireActivity(), ViewModelProvider.AndroidViewModelFactory(requireActivity().application)).get(SaveCardViewModel::class.java)
    }

    override fun initObserve() {
        lifecycleScope.launch {
            // Each emitted link is loaded in turn; a newer emission cancels a collect block still
            // in progress.
            viewModel.payFlow.collectLatest {
                webView.loadUrl(it.payLink)
            }
        }
    }

    private var payDialog: OpenSaveCardDialog? = null
    /**
     * Builds the dialog only on the first call; later calls show the same instance again.
     */
    protected fun showPayDialog() {
        if (payDialog == null) {
            payDialog = OpenSaveCardDialog(requireContext()).apply {
                this.listener = object : OpenSaveCardDialog.OnConfirmListener {
                    override fun onConfirm(typeId: Int, payWay: Int) {
                        // The arguments are passed as payWay first and typeId second, the reverse
                        // of the callback's order.
                        viewModel.activateEconomize(payWay, typeId)

                        payDialog?.dismiss()
                    }
                }
            }
        }

        payDialog?.show()
    }

    override fun onDestroyView() {
        // A visible dialog is closed before the fragment's view is torn down.
        payDialog?.run {
            if (isShowing) {
                dismiss()
            }
        }

        super.onDestroyView()
    }
}
