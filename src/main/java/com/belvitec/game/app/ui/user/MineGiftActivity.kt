/*
 * Shows the user's gift list with pull-to-refresh and paging on scroll. initParams binds the
 * layout by hand and wires the listeners, initView creates the view model and asks for the first
 * page, and initObserve sends gifts to GiftListCollector and results to RefreshStateCollector. The
 * loading flag and lastTotalItemCount are shared by the scroll listener and GiftListCollector,
 * which zeroes the count on a first page. The listeners read viewModel only when they fire, so it
 * must be assigned by then.
 */
package com.belvitec.game.app.ui.user

import app.mine.list.GiftAdapter
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.base.BaseActivity
import app.binding.RefreshListPageBinding
import app.binding.TitleBarBinding
import com.belvitec.game.app.R
import kotlinx.coroutines.launch
import app.account.MineGiftViewModel

class MineGiftActivity : BaseActivity<RefreshListPageBinding, MineGiftViewModel>() {

    /**
     * Recomputed on every scroll; visibleThreshold is how close to the end the list may get before
     * the next page is asked for.
     */
    private var visibleItemCount = 0
    private var totalItemCount = 0
    private var firstVisibleItem = 0
    private val visibleThreshold = 5
    /**
     * Item count recorded when loading was last cleared. Loading clears only when the count grows
     * past it; a first page sets it back to 0.
     */
    var lastTotalItemCount = 0
    /**
     * Assigned in initParams; GiftListCollector reads it, so gifts must not be collected before
     * initParams has run.
     */
    lateinit var myGiftAdapter: GiftAdapter

    override fun initParams() {
        val view = layoutInflater.inflate(R.layout.game_activity_mine_gift, null, false)
        // Holds the id being looked up at each step, so the exception below names the first view
        // found missing.
        var missingId = R.id.gift_list
        val giftList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.gift_list)
        if (giftList != null) {
            missingId = R.id.refresh_layout
            val refreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.refresh_layout)
            if (refreshLayout != null) {
                missingId = R.id.toolbar
                val toolbar = ViewBindings.findChildViewById<View>(view, R.id.toolbar)
                if (toolbar != null) {
                    val titleBar = TitleBarBinding.bind(toolbar)
                    // The inflated root must be a ConstraintLayout, or this cast throws.
                    viewBinding = RefreshListPageBinding(view as ConstraintLayout, giftList, refreshLayout, titleBar)
                    setContentView(viewBinding.root)
                    (viewBinding.titleBar.icon as View).setOnClickListener { onBackPressed() }
                    viewBinding.titleBar.titleText.text = "我的礼包"
                    myGiftAdapter = GiftAdapter()
                    val linearLayoutManager = LinearLayoutManager(this)
                    viewBinding.recyclerView.layoutManager = linearLayoutManager
                    viewBinding.recyclerView.adapter = myGiftAdapter
                    // Pull-to-refresh reloads from the first page; RefreshStateCollector turns the
                    // spinner off.
                    viewBinding.refreshLayout.setOnRefreshListener { viewModel.getMyGift(true) }
                    // Requests the next page once the list is scrolled close to its end
                    viewBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                            visibleItemCount = viewBinding.recyclerView.childCount
                            totalItemCount = linearLayoutManager.itemCount
                            firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition()
                            if (loading) {
                                // Loading clears only once the adapter holds more items than at
                                // the last clear, that is, after new items arrived.
                                if (totalItemCount > lastTotalItemCount) {
                                    loading = false
                                    lastTotalItemCount = totalItemCount
                                }
                            }
                            // Fires when the items beyond the visible ones are within the
                            // threshold of the first visible position: with 20 items, 8 visible
                            // and first visible 7, 12 <= 12 fires; with first visible 6, 12 <= 11
                            // does not.
                            if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
                                Log.i("...", "end called")
                                // A request goes out only when pageIndex is above 1, but loading
                                // is set either way, so nothing fires again until the item count
                                // grows.
                                if (viewModel.pageIndex > 1) {
                                    viewModel.getMyGift(false)
                                }
                                loading = true
                            }
                        }
                    });
                    return
                }
            }
        }
        // A required child view is missing from the inflated layout
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Starts true; the first scroll that sees more items than lastTotalItemCount clears it.
     */
    private var loading: Boolean = true
    override fun initView() {
        viewModel = ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory(application)
        ).get(MineGiftViewModel::class.java)
        viewModel.getMyGift(true)
    }

    override fun initObserve() {
        lifecycleScope.launch {
            viewModel.gifts.collect(GiftListCollector(this@MineGiftActivity))
        }
        lifecycleScope.launch {
            viewModel.results.collect(RefreshStateCollector(this@MineGiftActivity))
        }
    }

    companion object {
        const val DEFAULT_PAGE: Int = 0
    }
}
