/*
 * Search screen that shows hot games and hot categories until the user types, then switches to a
 * result list. Each edit is debounced through a main-thread Handler: a delayed message is
 * re-posted on every change and passed to SearchHandlerCallback. Hot-search data and results come
 * from two SearchViewModel flows that update three adapters and toggle the visibility of the
 * recommendation and result layouts. Clearing the text cancels the pending message and restores
 * the recommendation layout.
 */
package com.belvitec.game.app.ui.search

import adapter.BaseRecyclerAdapter
import analytics.Analytics
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.binding.ActivitySearchBinding
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.belvitec.game.app.R
import com.belvitec.game.app.bean.BriefGameBean
import com.belvitec.game.app.bean.LabelBean
import com.belvitec.game.app.bean.SearchGame
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.router.Router
import app.search.HotSearchDelegate
import app.search.SearchCategoryDelegate
import app.search.SearchHandlerCallback
import app.search.SearchResultDelegate
import app.search.SearchViewModel
import app.search.getHotSearch

class SearchActivity : BaseActivity<ActivitySearchBinding, SearchViewModel>(), View.OnClickListener {
    /**
     * Message code used both to post and to cancel the delayed search message, so the two must
     * stay the same value.
     */
    private val searchMessageWhat = 241

    private val gameAdapter = BaseRecyclerAdapter<SearchGame, RecyclerView.ViewHolder>(null, HotSearchDelegate())

    /**
     * Kept as its own field so its click listener can be set in initView before it renders
     * category items.
     */
    private val labelAdapter = SearchCategoryDelegate()
    private val labelListAdapter = BaseRecyclerAdapter<LabelBean, RecyclerView.ViewHolder>(null, labelAdapter)

    private val briefGameAdapter = BaseRecyclerAdapter<BriefGameBean, RecyclerView.ViewHolder>(null, SearchResultDelegate())

    /**
     * Bound to the main looper, so the callback runs on the UI thread. It receives this activity
     * and outlives nothing beyond the pending messages removed here.
     */
    private val handler = Handler(Looper.getMainLooper(), SearchHandlerCallback(this))

    private lateinit var searchHint: String

    override fun initView() {
        viewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(application))[
                SearchViewModel::class.java
        ]
        // Falls back to the default hint string when the launching intent carries no such extra.
        searchHint = intent.getStringExtra("search_hit") ?: getString(R.string.home_page_search_game_hint)
        viewBinding.etSearch.hint = searchHint
        viewBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Empty text cancels any pending delayed message, so a search is not handled after
                // the box has been cleared.
                if (s.isNullOrEmpty()) {
                    handler.removeMessages(searchMessageWhat)
                    viewBinding.ivClear.visibility = View.INVISIBLE
                    viewBinding.recommendLayout.visibility = View.VISIBLE
                    viewBinding.resultLayout.visibility = View.GONE
                } else {
                    viewBinding.ivClear.visibility = View.VISIBLE
                    // Replace any pending message so only the latest edit is handled after the delay
                    handler.removeMessages(searchMessageWhat)
                    // Typing "a" and then "ab" within 500 ms leaves one message, handled 500 ms
                    // after "ab".
                    handler.sendEmptyMessageDelayed(searchMessageWhat, 500)
                }
            }
        })
        labelAdapter.listener = object : SearchCategoryDelegate.CategoryClickListener {
            override fun onCategoryClick(bean: LabelBean) {
                Analytics.onEvent(
                    "main_page_click_search_tag", mapOf(
                        "type" to "category",
                        "category_id" to bean.id.toString()
                    )
                )
                // A category tap opens the main page on its "find" tab, filtered by the tapped
                // label's id.
                Router.openUrl(
                    this@SearchActivity,
                    "https://portal.example/activity/main",
                    mapOf("home_tab_id" to "find", "game_classify_id" to bean.id.toString())
                )
            }
        }
        // Results arrive through hotSearchState, collected in initObserve.
        viewModel.getHotSearch()
    }

    override fun initParams() {
        viewBinding = ActivitySearchBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        viewBinding.tvCancel.setOnClickListener(this)
        viewBinding.ivClear.setOnClickListener(this)
        viewBinding.rvHotSearch.layoutManager = LinearLayoutManager(this)
        viewBinding.rvHotSearch.adapter = gameAdapter
        val layoutManager = FlexboxLayoutManager(this)
        // Row direction with flex-start lays category labels out left to right, wrapping onto new
        // lines.
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.justifyContent = JustifyContent.FLEX_START
        viewBinding.rvHotCategory.layoutManager = layoutManager
        viewBinding.rvHotCategory.adapter = labelListAdapter
        viewBinding.rvResult.layoutManager = LinearLayoutManager(this)
        viewBinding.rvResult.adapter = briefGameAdapter
    }

    override fun initObserve() {
        lifecycleScope.launchWhenStarted {
            viewModel.hotSearchState.collectLatest {
                gameAdapter.updateItems(it.game)
                labelListAdapter.updateItems(it.classify)
            }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.resultState.collectLatest {
                // Any emitted result switches from recommendations to the result layout, even an
                // empty one.
                viewBinding.recommendLayout.visibility = View.GONE
                viewBinding.resultLayout.visibility = View.VISIBLE
                // On an empty list the adapter is not updated, so its old items stay but are
                // hidden behind the empty message.
                if (it.list.isEmpty()) {
                    viewBinding.tvEmpty.visibility = View.VISIBLE
                    viewBinding.rvResult.visibility = View.GONE
                } else {
                    viewBinding.tvEmpty.visibility = View.GONE
                    viewBinding.rvResult.visibility = View.VISIBLE
                    briefGameAdapter.updateItems(it.list)
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_cancel -> {
                finish()
            }
            R.id.iv_clear -> {
                // Setting empty text fires afterTextChanged, which performs the reset back to the
                // recommendation layout.
                viewBinding.etSearch.setText("")
            }
        }
    }
}
