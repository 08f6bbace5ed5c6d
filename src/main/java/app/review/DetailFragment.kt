/*
 * Shows a game's detail page as one vertical list made from three adapters: a description block,
 * news rows and review rows. The view model is fetched at activity scope, so it is shared with
 * anything else in that activity asking for GameDetailViewModel. Each emission of its detail flow
 * refreshes all three sections. Reply taps on review rows open a dialog, which is dismissed when
 * the view goes away, and like taps go to the view model. initObserve relies on viewModel having
 * been set by initView.
 */
package app.review

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.base.BaseFragment
import app.binding.LinearRecyclerBinding
import app.detail.GameDetailDescAdapter
import app.detail.NewsAdapter
import app.detail.ReviewAdapter
import app.diff.DelegateDiffer
import com.belvitec.game.app.R
import com.belvitec.game.app.bean.ReviewItem
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class DetailFragment : BaseFragment<LinearRecyclerBinding, GameDetailViewModel>() {
    private lateinit var adapter: ConcatAdapter
    private val gameAdapter = GameDetailDescAdapter()
    private val newsAdapter = NewsAdapter()
    private val evaluateAdapter = ReviewAdapter()
    private var reviewDialog: ReviewDialog? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.game_fragment_game_detail, container, false)
        // Look up the list inside the inflated layout
        val list = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_detail)
        // A missing list is reported with the id's resource name at inflation rather than failing
        // later on first use.
        if (list == null) {
            val resourceName = view.resources.getResourceName(R.id.rv_detail)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The cast requires the layout root to be a LinearLayout; any other root throws
        // ClassCastException here.
        viewBinding = LinearRecyclerBinding(view as LinearLayout, list)
        return viewBinding.root
    }

    override fun initView() {
        viewModel = ViewModelProvider(
            requireActivity(),
            ViewModelProvider.AndroidViewModelFactory(requireActivity().application)
        )[GameDetailViewModel::class.java]
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Isolated view types keep each child adapter's view-type numbers apart, so the three
        // adapters may reuse the same ints without clashing.
        adapter = ConcatAdapter(
            ConcatAdapter.Config.Builder().setIsolateViewTypes(true)
                .setStableIdMode(ConcatAdapter.Config.StableIdMode.NO_STABLE_IDS).build(),
            gameAdapter,
            newsAdapter,
            evaluateAdapter
        )
        val listView = viewBinding.recyclerView
        listView.adapter = adapter
        evaluateAdapter.clickHandler = object : ReviewActionHandler {
            override fun onReplyClick(item: ReviewItem) {
                // A new dialog is built only when none is showing, so repeated taps do not stack
                // dialogs; a dismissed one is replaced by a fresh dialog for the tapped item.
                if (reviewDialog == null || !reviewDialog!!.isShowing) {
                    reviewDialog = ReviewDialog(requireContext(), item).apply {
                        callback = ReplyCallback(this@DetailFragment)
                    }
                    reviewDialog?.show()
                }
            }

            override fun onLikeClick(item: ReviewItem) {
                // The view model refetches detail and reviews once the server answers, and the new
                // detail comes back through initObserve.
                viewModel.likeClick(item.id.toString())
            }

            // The detail tab's review rows have no reply list.
            override fun loadMoreReplies(item: ReviewItem) = Unit
        }
    }

    override fun initData() {

    }

    override fun initObserve() {
        // The detail flow replays its last value, so this collector immediately receives the
        // current detail even if it arrived before the fragment existed.
        lifecycleScope.launch {
            viewModel.gameDetailFlow.collect {
                // The description adapter holds only the latest bean, so it is cleared and fully
                // redrawn on every emission.
                gameAdapter.beans.clear()
                gameAdapter.beans.add(it)
                gameAdapter.notifyDataSetChanged()
                // Old items are read before the new list is assigned; assigning first would make
                // both lists identical and dispatch no changes.
                val old = newsAdapter.items
                val update = it.news
                // calculateDiff runs here on lifecycleScope's main dispatcher, so its cost grows
                // with list length on the main thread.
                DiffUtil.calculateDiff(DelegateDiffer(old, update, newsAdapter.diffCallback)).dispatchUpdatesTo(newsAdapter)
                newsAdapter.items = update
                val oldS = evaluateAdapter.reviewItems
                val updateS = it.evaluate
                DiffUtil.calculateDiff(DelegateDiffer(oldS, updateS, evaluateAdapter.diffCallback)).dispatchUpdatesTo(evaluateAdapter)
                evaluateAdapter.reviewItems = updateS
            }
        }
    }


    override fun onDestroyView() {
        // A showing dialog is dismissed before the view is torn down, so it does not stay attached
        // after its host view is gone.
        if (reviewDialog != null && reviewDialog!!.isShowing) {
            reviewDialog?.dismiss()
        }
        super.onDestroyView()
    }
}
