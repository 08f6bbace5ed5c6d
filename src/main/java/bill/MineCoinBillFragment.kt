/*
 * Shows the coin bill as a paged list. initData fetches a first page through the MineBillViewModel
 * shared with the activity, initObserve appends each emission of viewModel.coinBill to
 * CoinBillAdapter, and a scroll listener set up in initView asks for more pages as the user nears
 * the end. The fields previousTotal and canLoadMore form a two-step latch that allows one request
 * each time the item count grows.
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
import app.account.getCoinBill
import app.base.BaseFragment
import app.binding.FragmentBillBinding
import app.mine.list.CoinBillAdapter
import kotlinx.coroutines.launch

class MineCoinBillFragment : BaseFragment<FragmentBillBinding, MineBillViewModel>() {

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


        viewModel.viewModelScope.launch {
            viewModel.getCoinBill()
        }
    }

    override fun initObserve() {
        lifecycleScope.launch {
            // Each emission is appended rather than replacing the list, and the whole adapter is
            // redrawn. mineCoinBillAdapter must already be set by initView, or this throws
            // UninitializedPropertyAccessException.
            viewModel.coinBill.collect {
                mineCoinBillAdapter.coinBills.addAll(it.list)
                mineCoinBillAdapter.notifyDataSetChanged()
            }
        }
    }

    lateinit var mineCoinBillAdapter: CoinBillAdapter

    override fun initView() {



        val mLayoutManager = androidx.recyclerview.widget.LinearLayoutManager(requireActivity())


        mineCoinBillAdapter = CoinBillAdapter()
        viewBinding.recyclerView.layoutManager = mLayoutManager
        viewBinding.recyclerView.adapter = mineCoinBillAdapter

        viewBinding.recyclerView.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                visibleItemCount =viewBinding.recyclerView.childCount
                totalItemCount = mLayoutManager.itemCount
                firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition()
                // This is the first step of the latch. Once the item count has grown past the last
                // recorded total, the flag drops to false and the new total is stored, which arms
                // the near-end check below.
                if (canLoadMore) if (totalItemCount > previousTotal) {
                    canLoadMore = false
                    previousTotal = totalItemCount
                }
                // This triggers when few items remain beyond the visible window. With 20 items, 8
                // child views and the first visible at 8, 20 - 8 = 12 <= 8 + 5, so a load starts.
                if (!canLoadMore && totalItemCount - visibleItemCount <=
                    firstVisibleItem + visibleThreshold){
                    Log.i("...", "end called")

                    // A page is only requested while coinPage is above 1. Setting canLoadMore back
                    // to true means the next request waits until the item count grows again.
                    if (viewModel.coinPage > 1) {
                        viewModel.viewModelScope.launch {
                            viewModel.getCoinBill()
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
