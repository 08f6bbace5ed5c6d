/*
 * Shows a game's reviews in a scrolling list under a score panel, using the GameDetailViewModel
 * shared with its host activity. onCreateView builds the view binding by hand and fails early if
 * any required view is absent. initView creates the view model, adapter, paging scroll listener
 * and row action handlers. initObserve pushes score and review updates into the views, and
 * initData starts the first load. initObserve uses the viewModel set in initView, so it must run
 * after it.
 */
package app.review

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import adapter.BaseRecyclerAdapter
import com.belvitec.game.app.R
import com.belvitec.game.app.bean.ReviewItem
import com.belvitec.game.app.ui.detail.GameDetailActivity
import app.binding.LinearRecyclerPanelBinding
import app.binding.PanelBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.detail.ReviewWithReplyAdapter
import app.base.BaseFragment
import app.router.Router

class ReviewFragment :
    BaseFragment<LinearRecyclerPanelBinding, GameDetailViewModel>() {
    companion object {
        const val INITIAL_PAGE = 0
    }

    /**
     * Its itemCount is what the scroll listener compares against to detect the last row.
     */
    lateinit var adapter: BaseRecyclerAdapter<ReviewItem, ReviewWithReplyAdapter.ReviewWithReplyViewHolder>

    /**
     * Receives the row action handler in initView, so rows can call back into this fragment.
     */
    lateinit var itemViewBinder: ReviewWithReplyAdapter

    /**
     * Kept so taps cannot stack reply dialogs and so onDestroyView can close an open one.
     */
    private var dialog: ReviewDialog? = null

    override fun initView() {
        // Scoped to the activity, so this fragment reads the same review list and paging state as
        // the activity's other users of this view model.
        viewModel = ViewModelProvider(
            requireActivity(),
            ViewModelProvider.AndroidViewModelFactory(requireActivity().application)
        ).get(GameDetailViewModel::class.java)
        itemViewBinder = ReviewWithReplyAdapter()
        // Starts with no rows; the review flow fills it through setData.
        adapter = BaseRecyclerAdapter(null, itemViewBinder)
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        viewBinding.recyclerView.adapter = adapter
        // Asks for the next page (the npi of the last answer) when the last row comes into view.
        viewBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val manager = recyclerView.layoutManager as LinearLayoutManager
                val next = viewModel.nextReviewPage
                // With 10 rows, the listener fires once position 9 is visible (9 >= 10 - 1), and
                // only while a next page is known.
                if (next > 0 && manager.findLastVisibleItemPosition() >= adapter.itemCount - 1) {
                    // Cleared before the request so more scroll events during loading cannot send
                    // duplicate requests; the page loader stores a new value from the answer.
                    viewModel.nextReviewPage = 0
                    viewModel.loadReviews(next)
                }
            }
        })
        viewBinding.panel.root.setOnClickListener() {
            // Opens the comment page of this game, with the request code that makes the detail
            // page reload on RESULT_OK (as its own comment button does).
            Router.openUrl(
                requireActivity(), "https://app.playhub.example/activity/comment",
                mapOf("game_id" to viewModel.gameId.toInt(), "game_name" to (viewModel.gameDetailChannel.replayCache.lastOrNull()?.gameName ?: "")),
                GameDetailActivity.COMMENT_REQUEST_CODE
            )
        }
        itemViewBinder.clickHandler = object : ReviewActionHandler {
            override fun loadMoreReplies(item: ReviewItem) {
                viewModel.apply {
                    val id = item.id

                    // Runs in the view model's scope, so the request is not cancelled with this
                    // view; page 0 is the first page of replies.
                    viewModelScope.launch {
                        loadReplies(id, 0)
                    }
                }
            }

            override fun onReplyClick(item: ReviewItem) {
                // The reply dialog.
                if (dialog == null || !dialog!!.isShowing) {
                    dialog = ReviewDialog(requireContext(), item)
                    dialog!!.callback = ReplyCallback(this@ReviewFragment)
                    dialog!!.show()
                }
            }

            override fun onLikeClick(item: ReviewItem) {
                // 处理点赞点击
                viewModel.likeClick(item.id.toString())
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching; the binding objects below are put together from views found
        // by ID.
        val view = inflater.inflate(R.layout.game_fragment_game_review, container, false)
        // id and panelId track the view being looked up, so the error names the first one missing;
        // if tv_score_rule is absent, panelId is still tv_score_rule and that name is reported.
        var id = R.id.review_recycler
        val list: RecyclerView? = ViewBindings.findChildViewById(view, R.id.review_recycler)
        if (list != null) {
            id = R.id.top_view
            val topView: View? = ViewBindings.findChildViewById(view, R.id.top_view)
            if (topView != null) {
                var panelId = R.id.divider
                val divider: View? = ViewBindings.findChildViewById(topView, R.id.divider)
                if (divider != null) {
                    panelId = R.id.tv_score_num
                    val scoreNum: TextView? = ViewBindings.findChildViewById(topView, R.id.tv_score_num)
                    if (scoreNum != null) {
                        panelId = R.id.tv_score_rule
                        val scoreRule: TextView? = ViewBindings.findChildViewById(topView, R.id.tv_score_rule)
                        if (scoreRule != null) {
                            panelId = R.id.tv_score_unit
                            val scoreUnit: TextView? = ViewBindings.findChildViewById(topView, R.id.tv_score_unit)
                            if (scoreUnit != null) {
                                // These casts assume the layout's top view is a ConstraintLayout
                                // and its root a LinearLayout.
                                val panel = PanelBinding(topView as ConstraintLayout, divider, scoreNum, scoreRule, scoreUnit)
                                viewBinding = LinearRecyclerPanelBinding(view as LinearLayout, list, panel)
                                return viewBinding.root
                            }
                        }
                    }
                }
                // Reached when a view inside the score panel is missing.
                val resourceName = topView.resources.getResourceName(panelId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
        // Reached when the list or the score panel itself is missing.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initObserve() {
        lifecycleScope.launch {
            // collectLatest drops handling of an older value once a newer one arrives.
            viewModel.gameDetailFlow.collectLatest {
                viewBinding.panel.scoreNum.text = it.score
            }
        }
        lifecycleScope.launch {
            viewModel.reviewFlow.collectLatest {
                adapter.setData(it)
            }
        }
    }

    override fun initData() {
        // 请求游戏评价列表
        viewModel.loadReviews()
    }

    override fun onDestroyView() {
        // Closed before the view goes away, so the dialog does not outlive the fragment's window.
        if (dialog != null && dialog!!.isShowing)
            dialog!!.dismiss()
        super.onDestroyView()
    }
}
