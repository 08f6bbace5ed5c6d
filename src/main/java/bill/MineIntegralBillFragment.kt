/*
 * Shows the integral bill as an endlessly scrolling list backed by the activity-shared
 * MineBillViewModel. initData starts the first getIntegralBill call, and initObserve adds every
 * list from viewModel.integralBill to IntegralBillAdapter. The scroll listener from initView
 * requests later pages, guarded by canLoadMore and previousTotal so that one growth of the list
 * permits one more request.
 */
package bill

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.account.MineBillViewModel
import app.account.getIntegralBill
import app.base.BaseFragment
import app.binding.FragmentBillBinding
import app.mine.list.IntegralBillAdapter
import kotlinx.coroutines.launch

class MineIntegralBillFragment : BaseFragment<FragmentBillBinding, MineBillViewModel>() {

    companion object {
        val STARTING_PAGE_INDEX: Int = 0
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentBillBinding.inflate(inflater, container, false)
        return viewBinding.root
    }


    override fun initData() {
        // Scoped to the activity, so fragments in that activity share one MineBillViewModel and its
        // page counters.
        viewModel = ViewModelProvider(requireActivity()).get(MineBillViewModel::class.java)


        // The call runs in viewModelScope, not lifecycleScope, so the first request belongs to the
        // ViewModel's scope, which outlives this fragment's view.
        viewModel.viewModelScope.launch {
            viewModel.getIntegralBill()
        }
    }

    override fun initObserve() {
        lifecycleScope.launch {
            // New rows are added to the end of integralBills and the whole list is redrawn. This
            // relies on initView having already assigned mineIntegralBillAdapter.
            viewModel.integralBill.collect {
                mineIntegralBillAdapter.integralBills.addAll(it.list)
                mineIntegralBillAdapter.notifyDataSetChanged()
            }
        }
    }

    lateinit var mineIntegralBillAdapter: IntegralBillAdapter

    override fun initView() {


        val mLayoutManager = androidx.recyclerview.widget.LinearLayoutManager(requireActivity())
        

        mineIntegralBillAdapter = IntegralBillAdapter()
        viewBinding.recyclerView.layoutManager = mLayoutManager
        viewBinding.recyclerView.adapter = mineIntegralBillAdapter


        viewBinding.recyclerView.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                visibleItemCount =viewBinding.recyclerView.childCount
                totalItemCount = mLayoutManager.itemCount
                firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition()
                // Growth beyond previousTotal clears canLoadMore and records the new count. Until
                // the list grows again, this branch does nothing.
                if (canLoadMore) if (totalItemCount > previousTotal) {
                    canLoadMore = false
                    previousTotal = totalItemCount
                }
                // This is true when the items not on screen number at most firstVisibleItem plus
                // 5. For example, with 30 items, 10 children and first visible 15, 30 - 10 = 20 <=
                // 20, so it loads.
                if (!canLoadMore && totalItemCount - visibleItemCount <=
                    firstVisibleItem + visibleThreshold
                ) {
                    Log.i("...", "end called")

                    // The call is skipped while integralPage is 1 or less. Either way, canLoadMore
                    // is set back to true, so the check above must see the list grow before
                    // another request.
                    if (viewModel.integralPage > 1) {
                        viewModel.viewModelScope.launch {
                            viewModel.getIntegralBill()
                        }
                    }

                    canLoadMore = true
                }
            }
        });
    }



    private var previousTotal = 0 // The total number of items in the dataset after the last load
    private var canLoadMore = true // True if we are still waiting for the last set of data to load.
    private var firstVisibleItem = 0
    private var visibleItemCount = 0
    private var totalItemCount = 0
    private val visibleThreshold = 5 // The minimum amount of items to have below your current scroll position before loading more.

}
