/*
 * Shows a list of games from a first-charge view model in a RecyclerView, with a back button that
 * closes the screen. initView builds the view model and starts its load. initParams inflates the
 * layout, checks each required child and wires up the adapter. initData feeds each value of
 * firstChargeFlow into that adapter. The adapter is lateinit, so initParams has to run before the
 * flow delivers a value.
 */
package com.belvitec.game.app.ui.charge

import adapter.BaseRecyclerAdapter
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import binding.GameActivityFirstChargeBinding
import app.charge.FirstChargeViewModel
import app.charge.GameItemBinder
import com.belvitec.game.app.R
import com.belvitec.game.app.bean.BriefGameBean
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import androidx.viewbinding.ViewBindings
import app.charge.getFirstCharge

class FirstChargeActivity : BaseActivity<GameActivityFirstChargeBinding, FirstChargeViewModel>(),
    View.OnClickListener {
    /**
     * Created in initParams with no initial data and filled through setData on each emission.
     */
    lateinit var adapter: BaseRecyclerAdapter<BriefGameBean, GameItemBinder.GameItemHolder>

    override fun initView() {
        viewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(application)).get(FirstChargeViewModel::class.java)
        // The load runs in the view model's scope, so it is tied to the view model and not to this
        // activity's lifecycle.
        viewModel.viewModelScope.launch {
            viewModel.getFirstCharge()
        }
    }

    override fun initParams() {
        val view = layoutInflater.inflate(R.layout.game_activity_first_charge, null, false)
        // ID of the view being looked up, reported if it is missing
        var id = R.id.iv_back
        val ivBack = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
        if (ivBack != null) {
            // Each lookup runs only if the previous one succeeded, and id is advanced first, so a
            // failure names the first missing view. For example, a missing rv_first_charge leaves
            // id at R.id.rv_first_charge.
            id = R.id.rv_first_charge
            val rvFirstCharge = ViewBindings.findChildViewById<RecyclerView>(view, id)
            if (rvFirstCharge != null) {
                id = R.id.top_bg
                val topBg = ViewBindings.findChildViewById<View>(view, id)
                if (topBg != null) {
                    id = R.id.tv_tips
                    val tvTips = ViewBindings.findChildViewById<TextView>(view, id)
                    if (tvTips != null) {
                        // The root is cast to ConstraintLayout, and the return below skips the
                        // throw once every view has been found.
                        viewBinding = GameActivityFirstChargeBinding(view as ConstraintLayout, ivBack, rvFirstCharge, topBg, tvTips)
                        setContentView(viewBinding.root)
                        viewBinding.ivBack.setOnClickListener(this)
                        adapter = BaseRecyclerAdapter(null, GameItemBinder())
                        viewBinding.rvFirstCharge.layoutManager = LinearLayoutManager(this)
                        viewBinding.rvFirstCharge.adapter = adapter
                        return
                    }
                }
            }
        }
        // Reached only when a lookup returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initData() {
        // Collection waits until the lifecycle reaches CREATED. collectLatest cancels an
        // unfinished block when a newer value arrives.
        lifecycleScope.launchWhenCreated {
            viewModel.firstChargeFlow.collectLatest {
                adapter.setData(it.list)
            }
        }
    }

    override fun onClick(view: View?) {
        // Only the back button is handled; clicks from any other view, or a null view, have no
        // effect.
        when (view?.id) {
            R.id.iv_back -> {
                finish()
            }
        }
    }
}
