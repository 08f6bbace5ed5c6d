/*
 * Shows one category's games in a swipe-to-refresh list that loads more while scrolling. The
 * category ID comes from the arguments or, after recreation, the saved state, and is sent with
 * every request to the fragment-scoped ClassifyGameViewModel. Results arrive on classifyGame,
 * where the ViewModel's refresh flag chooses replace or append; finished ends the spinner.
 * canLoadMore and lastCount keep the scroll listener from asking again until the item count has
 * grown.
 */
package app.ui.classify

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.base.BaseFragment
import app.log.AppLogger.Logger
import app.binding.RefreshRecyclerBinding
import app.find.adapter.GameFindAdapter
import ui.find.viewmodel.ClassifyGameViewModel
import app.log.AppLogger
import com.belvitec.game.app.R
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * 某个分类下的游戏列表
 * */
class ClassifyGameFragment : BaseFragment<RefreshRecyclerBinding, ClassifyGameViewModel>() {
    companion object {
        const val defaultCount = 0
    }
    
    /** 为true时等待新数据，不触发加载 */
    private var canLoadMore = true
    /** 上次的条目总数 */
    private var lastCount = 0
    /** 加载更多的触发距离，用于预加载下一页 */
    private val prefetchThreshold = 5
    /** 分类ID */
    private var classifyId: String? = null
    /** 第一个可见条目的位置 */
    private var firstVisible: Int = 0
    /** 当前可见条目的数量 */
    private var visibleCount: Int = 0
    /** 条目总数 */
    private var totalCount: Int = 0
    private lateinit var mAdapter: GameFindAdapter
    private val logger = Logger("ClassifyGameFragment(#{id})")

    /**
     * The lambda is always evaluated; the tag is set on AppLogger right before each debug call.
     */
    fun log(message: () -> String) {
        val tag = logger.tag
        val msg = message()
        AppLogger.tag(tag)
        AppLogger.debug(msg)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // After recreation the ID is read from the bundle onSaveInstanceState wrote under the same
        // key; it stays null if neither source has it.
        if(savedInstanceState == null) {
            classifyId = arguments?.getString("game_classify_id")
        } else {
            //从保存的bundle中恢复ID
            classifyId = savedInstanceState.getString("game_classify_id")
        }
        log { "onCreateView classifyId is: $classifyId" }
        val view: View = inflater.inflate(R.layout.game_fragment_classify_game, container, false)
        var i = R.id.game_list
        val gameList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.game_list)
        if (gameList != null) {
            i = R.id.refresh_layout
            val refreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.refresh_layout)
            if (refreshLayout != null) {
                viewBinding = RefreshRecyclerBinding(
                    view as ConstraintLayout,
                    gameList,
                    refreshLayout
                )
                return viewBinding.root
            }
        }
        val name: String = view.getResources().getResourceName(i)
        throw NullPointerException("Missing required view with ID: ".plus(name))
    }

    override fun initData() {
        // Scoped to this fragment, so each category page keeps its own list and paging state.
        viewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(requireActivity().application)).get(ClassifyGameViewModel::class.java)
        // true requests a fresh first load; a null ID is sent as an empty string.
        viewModel.getClassifyGame(classifyId?:"", true)
    }

    override fun initView() {
        log { "initViews classifyId is: $classifyId" }
        mAdapter = GameFindAdapter()
        val layoutManager = LinearLayoutManager(context)
        viewBinding.recyclerView.layoutManager = layoutManager
        viewBinding.recyclerView.adapter = mAdapter
        // The spinner is only cleared by the finished collector.
        viewBinding.refreshLayout.setOnRefreshListener {
            viewModel.getClassifyGame(classifyId?:"", true)
        }
        viewBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Loading fires once the items below the viewport are within the prefetch distance: 20
            // items, 8 shown, first visible 7 gives 20 - 8 = 12 <= 7 + 5, so it fires; at 6 it
            // does not.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                //可见条目的数量
                visibleCount = viewBinding.recyclerView.childCount
                //条目总数
                totalCount = layoutManager.itemCount
                //第一个可见条目的位置
                firstVisible = layoutManager.findFirstVisibleItemPosition()
                //条目总数增加说明新数据已到达
                if(canLoadMore) {
                    // Loading is armed only when the count exceeds the last seen total, so one
                    // trigger per new page.
                    if(totalCount > lastCount) {
                        canLoadMore = false
                        lastCount = totalCount
                    }
                }
                //滚动到底
                if(!canLoadMore && totalCount - visibleCount <= (firstVisible + prefetchThreshold)) {
                    AppLogger.tag(logger.tag)
                    AppLogger.info("end called")
                    // Only sent while viewModel.page is above 1; otherwise the trigger is used up
                    // and the count must grow before another.
                    if(viewModel.page > 1) {
                        viewModel.getClassifyGame(classifyId?:"", false)
                    }
                    canLoadMore = true
                }
            }
        })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        //保存ID
        outState.putString("game_classify_id", classifyId)
        log { "save classifyId to outState: $classifyId" }
        super.onSaveInstanceState(outState)
    }

    override fun initListener() {
        //游戏列表
        lifecycleScope.launch {
            viewModel.classifyGame.collect {
                val adapter = mAdapter
                val isRefresh = viewModel.refresh
                // A refresh replaces the list; otherwise the new page is appended.
                if(isRefresh) {
                    adapter.items.clear()
                    // The first page counts from zero again, so load-more is armed once it arrives.
                    lastCount = 0
                }
                adapter.items.addAll(it.list)
                adapter.notifyDataSetChanged()
            }
        }
        //刷新结束
        lifecycleScope.launch {
            // Each finished emission hides the spinner, whichever request produced it.
            viewModel.finished.collect {
                viewBinding.refreshLayout.isRefreshing = false
            }
        }
    }
}
