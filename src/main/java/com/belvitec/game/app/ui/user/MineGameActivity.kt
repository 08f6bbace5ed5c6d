/*
 * Shows the user's games in a pull-to-refresh list that loads further pages as the end nears.
 * initParams builds the binding from the inflated layout, attaches the adapter and installs a
 * scroll listener that requests more data; initView creates the view model and asks for the first
 * page; initData collects gameFlow into the adapter and uses loadingFlow to end the refresh
 * animation. The scroll listener and the gameFlow collector share previousTotal and isLoading, and
 * a first page resets previousTotal so scrolling can unlock loading again. gameAdapter and
 * viewBinding are lateinit and set in initParams, which must therefore precede initData and any
 * scrolling.
 */
package com.belvitec.game.app.ui.user

import app.account.MineGameViewModel
import app.mine.list.GameAdapter
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.base.BaseActivity
import app.binding.RefreshListScreenBinding
import app.binding.TitleBarBinding
import com.belvitec.game.app.R
import kotlinx.coroutines.launch

class MineGameActivity : BaseActivity<RefreshListScreenBinding, MineGameViewModel>() {
    companion object {
        const val DEFAULT_OFFSET = 0
    }
    var previousTotal = DEFAULT_OFFSET //总的条目
    var firstVisibleItem: Int = 0 //第一个可见的条目
    var visibleItemCount: Int = 0 //可见的列表中的条目
    var totalItemCount = 0
    /**
     * Begins true so that scroll events before the first page cannot fire a request; growth of the
     * item count beyond previousTotal clears it.
     */
    var isLoading = true //是否正在加载
    val visibleThreshold = 5//当剩余5条时，开始加载
    lateinit var gameAdapter: GameAdapter

    override fun initParams() {
        //绑定布局中的列表、刷新控件和标题栏，缺少任何一个都会抛出异常
        val view = layoutInflater.inflate(R.layout.game_activity_mine_game, null, false)
        val list = ViewBindings.findChildViewById<RecyclerView>(view, R.id.game_list)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.game_list))
        val refresh = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.refresh_layout)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.refresh_layout))
        val toolbar = ViewBindings.findChildViewById<View>(view, R.id.toolbar)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.toolbar))
        viewBinding = RefreshListScreenBinding(view as ConstraintLayout, list, refresh, TitleBarBinding.bind(toolbar))
        setContentView(viewBinding.root)
        (viewBinding.titleBar.icon as ImageView).setOnClickListener { finish() }
        viewBinding.titleBar.rightText.text = "我的游戏"
        gameAdapter = GameAdapter()
        val layoutManager = LinearLayoutManager(this)
        viewBinding.list.layoutManager = layoutManager
        viewBinding.list.adapter = gameAdapter
        viewBinding.refresh.setOnRefreshListener { viewModel.getMyGame(true) }
        viewBinding.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                visibleItemCount = viewBinding.list.childCount
                totalItemCount = layoutManager.itemCount
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                if (isLoading) {
                    // With previousTotal 0 and 8 games loaded, 8 > 0 clears isLoading and records
                    // 8 as the new baseline.
                    if (totalItemCount > previousTotal) {
                        isLoading = false
                        previousTotal = totalItemCount
                    }
                }
                // Fires when the unseen items below the visible window are within
                // visibleThreshold; 20 items, 7 visible and first visible position 10 give 13 <=
                // 15, so it fires.
                if (!isLoading && totalItemCount - visibleItemCount <= firstVisibleItem + visibleThreshold) {
                    Log.i("...", "end called")
                    // isLoading becomes true whether or not the request is made, so a page value
                    // of 1 or less blocks loading until the item count rises.
                    if (viewModel.page > 1) {
                        viewModel.getMyGame(false)
                    }
                    isLoading = true
                }
            }
        })
    }

    override fun initView() {
        // Only this call and pull-to-refresh pass true; the scroll listener passes false.
        viewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(this.application)).get(
            MineGameViewModel::class.java
        )
        viewModel.getMyGame(true)
    }

    override fun initData() {
        lifecycleScope.launch {
            viewModel.gameFlow.collect {
                // isFirstPage is taken from the view model at collection time; on a first page the
                // old games are cleared before the new list is added.
                val isFirstPage = viewModel.isFirstPage
                val list = it.list
                if (isFirstPage) {
                    gameAdapter.games.clear()
                    // The first page counts from zero again, so the next page can be asked for.
                    previousTotal = DEFAULT_OFFSET
                }
                gameAdapter.games.addAll(list)
                gameAdapter.notifyDataSetChanged()
            }
        }
        lifecycleScope.launch {
            viewModel.loadingFlow.collect {
                // Every loadingFlow emission stops the refresh animation, regardless of its value.
                viewBinding.refresh.isRefreshing = false
            }
        }
    }
}
