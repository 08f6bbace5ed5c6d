/*
 * Shows the user's platform-coin balance, lets them pick a recharge amount and a payment method,
 * and hands the resulting payment link to WeChat or Alipay. initView creates the view model and
 * starts the coin fetch. initParams builds the binding by hand, wires the click, focus and text
 * listeners, and creates an off-screen WebView. initObserve keeps four coroutines collecting the
 * view model's flows: balance, selected amount, payment method and payment link. Each payment link
 * is loaded in that WebView, whose client catches the wallet URL schemes and opens the matching
 * app instead.
 */
package com.belvitec.game.app.ui.user

import app.account.getMyCoinCoroutine
import app.account.MineCoinViewModel
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import app.base.BaseActivity
import app.base.UserManager
import app.binding.MineCoinBinding
import app.binding.TitleBarBinding
import com.belvitec.game.app.R
import app.extensions.ToastUtil
import kotlinx.coroutines.launch
import account.CoinAmountClickListener
import account.CoinClickListener
import account.CoinFocusListener

class MineCoinActivity : BaseActivity<MineCoinBinding, MineCoinViewModel>() {
    companion object {
        /**
         * Index passed to the listener on the toolbar icon.
         */
        const val DEFAULT_INDEX = 0
    }
    /**
     * Created in initParams, used only to follow payment links, and destroyed in onDestroy; it
     * stays null until initParams runs.
     */
    private var webView: WebView? = null

    override fun initView() {
        // 在 ViewModel 获取数据
        val viewModel: MineCoinViewModel =
            ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(application)).get(
                MineCoinViewModel::class.java
            )
        // Stores the view model in the base class field, which initObserve and the custom-amount
        // watcher read later.
        this.viewModel = viewModel
        // Runs the coin fetch in the view model's own scope, so the fetch is not tied to this
        // activity's lifecycle scope.
        viewModel.viewModelScope.launch { viewModel.getMyCoinCoroutine() }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initParams() {
        // 逐个查找布局中的控件，缺少任一控件时抛出异常
        val view = layoutInflater.inflate(R.layout.game_activity_mine_coin, null, false)
        // Generic lookup that fails fast: a missing ID raises a NullPointerException naming the
        // resource, rather than leaving a null field in the binding.
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val alipayBtn = requireChild<CheckBox>(R.id.alipay_btn)
        val coinTips = requireChild<TextView>(R.id.coin_tips)
        val giftCoin = requireChild<TextView>(R.id.gift_coin)
        val myCoin = requireChild<TextView>(R.id.my_coin)
        val payBtn = requireChild<TextView>(R.id.pay_btn)
        val payLayout = requireChild<ConstraintLayout>(R.id.pay_layout)
        val payWayTips = requireChild<TextView>(R.id.pay_way_tips)
        val rechargeAccount = requireChild<TextView>(R.id.recharge_account)
        val rechargeCustom = requireChild<EditText>(R.id.recharge_custom)
        val rechargePrice100 = requireChild<CheckBox>(R.id.recharge_price_100)
        val rechargePrice1000 = requireChild<CheckBox>(R.id.recharge_price_1000)
        val rechargePrice2000 = requireChild<CheckBox>(R.id.recharge_price_2000)
        val rechargePrice300 = requireChild<CheckBox>(R.id.recharge_price_300)
        val rechargePrice50 = requireChild<CheckBox>(R.id.recharge_price_50)
        val rechargePrice5000 = requireChild<CheckBox>(R.id.recharge_price_5000)
        val rechargePriceTips = requireChild<TextView>(R.id.recharge_price_tips)
        // The toolbar is an included layout, so its own TitleBarBinding is bound from the found
        // child view.
        val toolbar = TitleBarBinding.bind(requireChild<View>(R.id.toolbar))
        val userInfo = requireChild<ConstraintLayout>(R.id.user_info)
        val wechatBtn = requireChild<CheckBox>(R.id.wechat_btn)
        // The root cast requires the layout's top element to be a ConstraintLayout; any other root
        // type throws ClassCastException here.
        binding = MineCoinBinding(
            view as ConstraintLayout, alipayBtn, coinTips, giftCoin, myCoin, payBtn, payLayout, payWayTips,
            rechargeAccount, rechargeCustom, rechargePrice100, rechargePrice1000, rechargePrice2000,
            rechargePrice300, rechargePrice50, rechargePrice5000, rechargePriceTips, toolbar, userInfo, wechatBtn
        )
        setContentView(binding.root)
        (binding.toolbar.icon as View).apply {
            setOnClickListener(CoinAmountClickListener(this@MineCoinActivity, DEFAULT_INDEX))
        }
        binding.toolbar.rightText.apply {
            text = "我的平台币"
        }
        binding.rechargePrice50.apply {
            setOnClickListener(CoinAmountClickListener(this@MineCoinActivity, 1))
        }
        binding.rechargePrice100.apply {
            setOnClickListener(CoinClickListener(this@MineCoinActivity, 0))
        }
        binding.rechargePrice300.apply {
            setOnClickListener(CoinAmountClickListener(this@MineCoinActivity, 2))
        }
        binding.rechargePrice1000.apply {
            setOnClickListener(CoinClickListener(this@MineCoinActivity, 1))
        }
        binding.rechargePrice2000.apply {
            setOnClickListener(CoinAmountClickListener(this@MineCoinActivity, 3))
        }
        binding.rechargePrice5000.apply {
            setOnClickListener(CoinClickListener(this@MineCoinActivity, 2))
        }
        binding.alipayBtn.apply {
            setOnClickListener(CoinAmountClickListener(this@MineCoinActivity, 4))
        }
        binding.wechatBtn.apply {
            setOnClickListener(CoinClickListener(this@MineCoinActivity, 3))
        }
        binding.payBtn.apply {
            setOnClickListener(CoinAmountClickListener(this@MineCoinActivity, 5))
        }
        binding.rechargeCustom.apply {
            setOnFocusChangeListener(CoinFocusListener(this@MineCoinActivity))
            // Only afterTextChanged does any work; the other two callbacks are required by
            // TextWatcher and left empty.
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    // Custom amounts reach the view model only while customAmountFocused is true; otherwise
                    // typing changes nothing.
                    if (viewModel.customAmountFocused)
                        // Reads the field's current text rather than the callback's argument; both
                        // hold the same content at this point.
                        viewModel.updatePrice(binding.rechargeCustom.text.toString())
                }
            })
        }
        // The WebView is built on the application context and never added to the layout, so it
        // loads pages without showing them.
        webView = WebView(applicationContext)
        webView?.settings?.javaScriptEnabled = true // 设置WebView能够执行JavaScript脚本
        webView?.webViewClient = webClient
    }

    // 拦截微信、支付宝的支付链接，交给对应客户端打开
    private val webClient: WebViewClient = object : WebViewClient() {
        // Because webClient is a property initializer, it is set when the activity object is
        // constructed, before initParams assigns it to the WebView.
        override fun shouldOverrideUrlLoading(
            view: WebView,
            url: String
        ): Boolean {
            if (url.contains("weixin://wap/pay?") || url.contains(
                    "alipays://"
                )
            ) {
                // startActivity throws when no installed app handles the scheme; the catch turns
                // that into a toast telling the user to install the client the URL names.
                try {
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    val uri: Uri = Uri.parse(url)
                    intent.data = uri
                    startActivity(intent)
                } catch (e: Exception) {
                    if (url.contains("weixin://wap/pay?")) {
                        ToastUtil.showToast("请先安装微信客户端", this@MineCoinActivity)
                    } else {
                        ToastUtil.showToast("请先安装支付宝客户端", this@MineCoinActivity)
                    }
                }
            }
            // A payment scheme handed to the wallet app is not loaded by the WebView itself.
            return url.contains("weixin://wap/pay?") || url.contains("alipays://")
        }
    }

    override fun initObserve() {
        // Each collect suspends for as long as its flow lasts, so every flow needs its own launch.
        // Putting them in one coroutine would leave every flow after the first uncollected.
        lifecycleScope.launch {
            viewModel.coinFlow.collect {
                binding.myCoin.text = "我的平台币：" + it.sumCoin
                binding.giftCoin.text = "（含" + it.welfareCoin + "赠币）"
                // The nickname comes from the locally stored user, not from the collected coin
                // data.
                binding.rechargeAccount.text = UserManager.instance.loadUser().nickname
                val prohibitGame = it.prohibitGame
                // Wraps each excluded game name in book-title marks, so ["A", "B"] gives "《A》《B》".
                // An empty list leaves result empty, which selects the shorter tip below.
                var result = ""
                for (value in prohibitGame) {
                    result += "《$value》"
                }
                if (result.isEmpty()) {
                    binding.coinTips.text = "平台币说明：所有游戏均可使用，通过省钱卡获得的赠币，部分游戏不支持使用，赠币将在支持使用时优先消耗。"
                } else {
                    binding.coinTips.text = "平台币说明：所有游戏均可使用，通过省钱卡获得的赠币，部分游戏不支持使用，赠币将在支持使用时优先消耗。赠币不支持游戏：$result"
                }
            }
        }
        lifecycleScope.launch {
            viewModel.priceFlow.collect {
                // flags maps by position to the six amounts in ascending order (50, 100, 300,
                // 1000, 2000, 5000). A list shorter than six entries throws
                // IndexOutOfBoundsException.
                binding.rechargePrice50.isChecked = it.flags[0]
                binding.rechargePrice100.isChecked = it.flags[1]
                binding.rechargePrice300.isChecked = it.flags[2]
                binding.rechargePrice1000.isChecked = it.flags[3]
                binding.rechargePrice2000.isChecked = it.flags[4]
                binding.rechargePrice5000.isChecked = it.flags[5]
            }
        }
        lifecycleScope.launch {
            viewModel.paywayFlow.collect {
                binding.payBtn.text = "支付" + it.amount + '元'
                // Only payway 1 selects Alipay; every other value selects WeChat. An amount of 30
                // gives "支付30元".
                if (it.payway == 1) {
                    binding.alipayBtn.isChecked = true
                    binding.wechatBtn.isChecked = false
                } else {
                    binding.alipayBtn.isChecked = false
                    binding.wechatBtn.isChecked = true
                }
            }
        }
        lifecycleScope.launch {
            viewModel.payFlow.collect {
                // Each emitted link is loaded in the hidden WebView; any redirect to a wallet
                // scheme is then caught by webClient.
                webView?.loadUrl(it.payLink)
            }
        }
    }

    override fun onDestroy() {
        // The WebView is released before the base class finishes destroying the activity.
        webView?.destroy()
        super.onDestroy()
    }
}
