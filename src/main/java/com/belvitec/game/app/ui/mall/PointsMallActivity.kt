/*
 * Shows the points mall: the user's points total and a list of goods that can be exchanged for
 * points. initView starts loadPointsMall on PointsMallViewModel, initParams builds the binding and
 * the list, and initObserve renders each mallPageFlow emission into the points text and the
 * adapter. An exchange tap on a row shows a loading dialog and calls exchangeGoods, and the next
 * exchangeSuccessFlow emission closes that dialog and, on success, shows a toast.
 */
package com.belvitec.game.app.ui.mall

import android.app.Dialog
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import adapter.BaseRecyclerAdapter
import app.base.BaseActivity
import com.belvitec.game.app.R
import com.belvitec.game.app.bean.Good
import app.binding.LinearRecyclerTitleBinding
import app.binding.TitleBarBinding
import dialog.showLoadingDialog
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import mall.GoodsItemBinder
import mall.ExchangeListener
import app.mall.viewmodel.PointsMallViewModel
import app.extensions.ToastUtil

class PointsMallActivity : BaseActivity<LinearRecyclerTitleBinding, PointsMallViewModel>(), View.OnClickListener {
    /**
     * lateinit: created in initParams, and the mallPageFlow collector calls setData on it, so that
     * collector must not run before initParams.
     */
    private lateinit var mallAdapter: BaseRecyclerAdapter<Good, GoodsItemBinder.Holder>
    /**
     * Holds the dialog from the latest exchange tap until exchangeSuccessFlow reports a result.
     */
    private var loadingDialog:Dialog?=null

    override fun initView() {
        setViewModel(ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(application))[PointsMallViewModel::class.java])
        val viewModel = getViewModel()
        viewModel.viewModelScope.launch {
            viewModel.loadPointsMall()
        }
    }

    /**
     * A property initialiser, so the binder exists before initParams hands it to the adapter and
     * sets its listener.
     */
    private val goodsBinder = GoodsItemBinder()
    override fun initParams() {
        val view = layoutInflater.inflate(R.layout.game_activity_points_mall, null, false)
        // Each lookup updates this first, so the exception names the first missing view in the
        // order bottom_line, rv_mall, toolbar, top_line, tv_exchange_rate, tv_points, tv_rule.
        var missingViewId = R.id.bottom_line
        val bottomLine = ViewBindings.findChildViewById<View>(view, R.id.bottom_line)
        if (bottomLine != null) {
            missingViewId = R.id.rv_mall
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_mall)
            if (recyclerView != null) {
                missingViewId = R.id.toolbar
                val toolbar = ViewBindings.findChildViewById<View>(view, R.id.toolbar)
                if (toolbar != null) {
                    val titleBar = TitleBarBinding.bind(toolbar)
                    missingViewId = R.id.top_line
                    val topLine = ViewBindings.findChildViewById<View>(view, R.id.top_line)
                    if (topLine != null) {
                        missingViewId = R.id.tv_exchange_rate
                        val exchangeRateText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_exchange_rate)
                        if (exchangeRateText != null) {
                            missingViewId = R.id.tv_points
                            val pointsText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_points)
                            if (pointsText != null) {
                                missingViewId = R.id.tv_rule
                                val ruleText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_rule)
                                if (ruleText != null) {
                                    setViewBinding(
                                        LinearRecyclerTitleBinding(
                                            view as LinearLayout, bottomLine, recyclerView, titleBar,
                                            topLine, exchangeRateText, pointsText, ruleText
                                        )
                                    )
                                    setContentView(getViewBinding().root)
                                    (getViewBinding().titleBar.icon as ImageView).setOnClickListener(this)
                                    getViewBinding().titleBar.rightText.setText(R.string.game_mall_page_title)
                                    getViewBinding().recyclerView.layoutManager = LinearLayoutManager(this)

                                    // Starts with no data; rows arrive from mallPageFlow through
                                    // setData.
                                    mallAdapter = BaseRecyclerAdapter(
                                        null,
                                        goodsBinder
                                    )
                                    getViewBinding().recyclerView.adapter = mallAdapter
                                    goodsBinder.listener = object :ExchangeListener{
                                        override fun onExchange(good: Good) {
                                            loadingDialog = this@PointsMallActivity.showLoadingDialog()
                                            val viewModel = getViewModel()
                                            // The id is sent as a string, and the loading dialog
                                            // is already up before the request starts, so it
                                            // covers the whole exchange.
                                            val goodsId = good.id.toString()
                                            viewModel.viewModelScope.launch {
                                                viewModel.exchangeGoods(goodsId)
                                            }
                                        }
                                    }
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the seven looked-up views is absent.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingViewId))
    }

    override fun initObserve() {
        // collectLatest cancels an unfinished block when a newer page state arrives, so the screen
        // reflects the last emission; integral fills the format string for the points label.
        lifecycleScope.launchWhenCreated { getViewModel().mallPageFlow.collectLatest {
                getViewBinding().tvPoints.text =
                    String.format(getString(R.string.game_mall_page_points_text), it.integral)
                mallAdapter.setData(it.goods)
            }
        }
        lifecycleScope.launchWhenCreated { getViewModel().exchangeSuccessFlow.collectLatest {
            // The dialog is dismissed on every result, success or not, so a failed exchange does
            // not leave it on screen.
            loadingDialog?.dismiss()
            // A failed exchange emits false after its message was shown.
            if (it) ToastUtil.show("兑换成功")
        } }
    }

    /**
     * Receives clicks from the title bar icon registered in initParams; only the iv_back id does
     * anything, finishing the activity.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_back -> {
                finish()
            }
        }
    }
}
