/*
 * Shows the newest games as a swipe-to-refresh list driven by a NewGameViewModel scoped to the
 * activity. It is wired like its sibling: the binding is built by hand, initView sets up the
 * adapter and two collectors run in initObserve. Here each emission holds groups that pair a time
 * with a list of games. The collector flattens these groups into one list and stamps each group's
 * time on its first game. initView must run before listFlow emits, since the collector reads the
 * lateinit adapter.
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
import app.find.adapter.NewGameAdapter
import ui.find.viewmodel.NewGameViewModel
import com.belvitec.game.app.R
import com.belvitec.game.app.bean.FindGameInfo
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class NewFragment : BaseFragment<RefreshRecyclerBinding, NewGameViewModel>() {

    lateinit var mAdapter: NewGameAdapter

    override fun initData() {
        val viewModel = ViewModelProvider(
            requireActivity(),
            ViewModelProvider.AndroidViewModelFactory(requireActivity().application),
        )
            .get(NewGameViewModel::class.java)
        this.viewModel = viewModel

        viewModel.refreshData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.game_fragment_new, container, false)
        // Remembers which child was looked up last, for the error message
        var id = R.id.game_list
        val gameList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.game_list)
        if (gameList != null) {
            id = R.id.refresh_layout
            val refreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.refresh_layout)
            if (refreshLayout != null) {
                viewBinding = RefreshRecyclerBinding(view as ConstraintLayout, gameList, refreshLayout)
                return viewBinding.root
            }
        }
        // id still holds game_list when the list is missing, and refresh_layout when only the
        // refresh view is missing, so the message names the first child that is absent.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initObserve() {
        lifecycleScope.launch {
            lifecycleScope.launch {
                //观察数据变化
                viewModel.listFlow.collect { bodyBean ->
                    val data = ArrayList<FindGameInfo>()
                    // Example: the groups (A: g1, g2), (B: none) and (C: g3) become g1 tagged A,
                    // then g2, then g3 tagged C. The empty group adds nothing, and the isNotEmpty
                    // check keeps game[0] from being read on it.
                    bodyBean.list.forEach {
                        if (it.game.isNotEmpty()) {
                            // This writes into the emitted objects themselves, and every other
                            // game keeps whatever timeTag it already had.
                            it.game[0].timeTag = it.time
                        }
                        data.addAll(it.game)
                    }
                    mAdapter.items.clear()
                    mAdapter.items.addAll(data)
                    mAdapter.notifyDataSetChanged()
                }
            }
            lifecycleScope.launch {
                // Any emission stops the spinner, and the emitted value is ignored.
                viewModel.refreshFlow.collect {
                    viewBinding.refreshLayout.isRefreshing = false
                }
            }
        }
    }

    override fun initView() {
        mAdapter = NewGameAdapter()
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        viewBinding.recyclerView.adapter = mAdapter

        viewBinding.refreshLayout.setOnRefreshListener {
            viewModel.refreshData()
        }
    }

}
