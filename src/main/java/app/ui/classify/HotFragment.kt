/*
 * Shows a swipe-to-refresh list of games backed by a HotGameViewModel scoped to the activity.
 * onCreateView binds the layout by hand, initView attaches the adapter and the pull gesture,
 * initData gets the view model and asks it to load, and initObserve copies each emitted list into
 * the adapter and stops the spinner when the refresh flow emits. initView must set the lateinit
 * adapter before listFlow delivers a value, or the collector throws.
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
import app.binding.RefreshRecyclerBinding
import app.find.adapter.HotGameAdapter
import ui.find.viewmodel.HotGameViewModel
import com.belvitec.game.app.R
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class HotFragment : BaseFragment<RefreshRecyclerBinding, HotGameViewModel>() {

    lateinit var mAdapter: HotGameAdapter

    override fun initData() {
        // Because the view model is scoped to the activity, every fragment in that activity shares
        // one instance, and it survives when this fragment is recreated. refreshData still runs
        // each time initData does.
        val viewModel = ViewModelProvider(
            requireActivity(),
            ViewModelProvider.AndroidViewModelFactory(requireActivity().application),
        )
            .get(HotGameViewModel::class.java)
        this.viewModel = viewModel
        viewModel.refreshData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.game_fragment_hot, container, false)
        // Remembers which child was looked up last, for the error message
        var id = R.id.game_list
        val gameList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.game_list)
        if (gameList != null) {
            id = R.id.refresh_layout
            val refreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.refresh_layout)
            if (refreshLayout != null) {
                // The cast throws ClassCastException if the inflated root is not a
                // ConstraintLayout.
                viewBinding = RefreshRecyclerBinding(view as ConstraintLayout, gameList, refreshLayout)
                return viewBinding.root
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initObserve() {
        // collect suspends until its flow ends, so each flow gets its own child coroutine. If both
        // collects ran in one coroutine, the second would wait on the first.
        lifecycleScope.launch {
            lifecycleScope.launch {
                viewModel.listFlow.collect {
                    val list = it.list
                    // The whole list is replaced at once, which is why this calls the full
                    // notifyDataSetChanged rather than ranged updates.
                    mAdapter.items.clear()
                    mAdapter.items.addAll(list)
                    mAdapter.notifyDataSetChanged()
                }
            }
            lifecycleScope.launch {
                viewModel.refreshFlow.collect {
                    viewBinding.refreshLayout.isRefreshing = false
                }
            }

        }

    }


    override fun initView() {
        mAdapter = HotGameAdapter()
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        viewBinding.recyclerView.adapter = mAdapter

        viewBinding.refreshLayout.setOnRefreshListener {
            viewModel.refreshData()
        }
    }


}
