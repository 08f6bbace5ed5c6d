/*
 * Lists games from FirstChargeViewModel in a vertical list under a back button. initParams creates
 * the view model and starts the load, initView binds the views by hand and builds the adapter, and
 * initObserve pushes each emitted list into that adapter. The collector reads the lateinit
 * adapter, which only initView assigns, so initView must have run before the first value arrives.
 */
package com.belvitec.game.app.ui.discount

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.belvitec.game.app.R
import com.belvitec.game.app.bean.BriefGameBean
import adapter.BaseRecyclerAdapter
import app.binding.LowDiscountBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.game.ui.GameListAdapter
import app.game.ui.FirstChargeViewModel
import app.game.ui.GetFirstChargeCoroutine
import app.base.BaseActivity

class LowDiscountActivity : BaseActivity<LowDiscountBinding, FirstChargeViewModel>(), View.OnClickListener {

    lateinit var adapter: BaseRecyclerAdapter<BriefGameBean, GameListAdapter.GameViewHolder>

    override fun initParams() {
        // The provider scopes the view model to this activity, so it survives configuration
        // changes.
        viewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(application))[FirstChargeViewModel::class.java]
        viewModel.run {
            viewModelScope.launch {
                // GetFirstChargeCoroutine is built for the view model and then invoked with the
                // launched coroutine's scope.
                GetFirstChargeCoroutine(viewModel)(this)
            }
        }
    }

    override fun initView() {
        val view = layoutInflater.inflate(R.layout.game_activity_low_discount, null, false)
        // id of the view being looked up, reported if it is missing
        var id = R.id.iv_back
        // Each lookup that succeeds moves id on to the next view; the first one that fails drops
        // straight to the throw below.
        val backView = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
        if (backView != null) {
            id = R.id.rv_low_discount
            val listView = ViewBindings.findChildViewById<RecyclerView>(view, id)
            if (listView != null) {
                id = R.id.top_bg
                val topBgView = ViewBindings.findChildViewById<View>(view, id)
                if (topBgView != null) {
                    id = R.id.tv_tips
                    val tipsView = ViewBindings.findChildViewById<TextView>(view, id)
                    if (tipsView != null) {
                        // The layout's root must be a ConstraintLayout, or this cast throws.
                        binding = LowDiscountBinding(view as ConstraintLayout, backView, listView, topBgView, tipsView)
                        setContentView(binding.root)
                        binding.run {
                            ivBack.setOnClickListener(this@LowDiscountActivity)
                            val delegate = GameListAdapter()
                            adapter = BaseRecyclerAdapter(null, delegate)

                            rvLowDiscount.layoutManager = LinearLayoutManager(this@LowDiscountActivity)
                            rvLowDiscount.adapter = adapter
                        }
                        // Returning here skips the throw, which is reached only when a lookup
                        // failed.
                        return
                    }
                }
            }
        }
        // For example, if rv_low_discount is missing, id still holds it, so the message names that
        // view rather than iv_back.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initObserve() {
        // Collection suspends while the activity is below CREATED and is cancelled when it is
        // destroyed.
        lifecycleScope.launchWhenCreated {
            viewModel.firstCharge.collectLatest {
                adapter.setItems(it.list)
            }
        }
    }

    override fun onClick(v: View?) {
        // Only the back button is registered with this listener; other ids are ignored.
        when(v?.id) {
            R.id.iv_back -> finish()
            else -> {}
        }
    }
}
