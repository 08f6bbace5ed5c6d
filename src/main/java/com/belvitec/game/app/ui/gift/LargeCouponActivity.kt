/*
 * Shows a list of games from the view model's homeGames flow. initView creates the view model and
 * asks for the data at once with getHome648. initParams binds the layout and attaches an empty
 * adapter. initData then submits each emitted list to that adapter while the activity is at least
 * started. The back view closes the screen.
 */
package com.belvitec.game.app.ui.gift

import adapter.BaseRecyclerAdapter
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.base.BaseActivity
import binding.GameActivityLargeCouponBinding
import com.belvitec.game.app.R
import com.belvitec.game.app.bean.BriefGameBean
import app.charge.GameItemBinder
import app.ui.gift.LargeCouponViewModel
import app.ui.gift.getHome648
import kotlinx.coroutines.flow.collectLatest

class LargeCouponActivity : BaseActivity<GameActivityLargeCouponBinding, LargeCouponViewModel>(), View.OnClickListener {
    /**
     * Assigned in initParams. Any emission collected before then would hit an uninitialized
     * lateinit.
     */
    lateinit var adapter: BaseRecyclerAdapter<BriefGameBean, GameItemBinder.GameItemHolder>

    override fun initView() {
        viewModel = ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory(application)
        )[LargeCouponViewModel::class.java]
        // The request is made as soon as the view model exists. Its result reaches the screen only
        // through homeGames.
        viewModel.getHome648()
    }

    override fun initParams() {
        val view = layoutInflater.inflate(R.layout.game_activity_large_coupon, null, false)
        // Bind the layout's views; a missing one is reported by its resource name.
        var missingId = R.id.iv_back
        val ivBack = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_back)
        if (ivBack != null) {
            missingId = R.id.rv_large_coupon
            val rvLargeCoupon = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_large_coupon)
            if (rvLargeCoupon != null) {
                missingId = R.id.top_bg
                val topBg = ViewBindings.findChildViewById<View>(view, R.id.top_bg)
                if (topBg != null) {
                    missingId = R.id.tv_rule
                    val tvRule = ViewBindings.findChildViewById<TextView>(view, R.id.tv_rule)
                    if (tvRule != null) {
                        // Assumes the layout's root is a ConstraintLayout. Any other root makes
                        // this cast throw.
                        viewBinding = GameActivityLargeCouponBinding(
                            view as ConstraintLayout, ivBack, rvLargeCoupon, topBg, tvRule
                        )
                        setContentView(viewBinding.getRoot())
                        viewBinding.ivBack.setOnClickListener(this)
                        viewBinding.topBg.setOnClickListener(this)
                        // Starts with no data. Rows come only from homeGames submissions.
                        adapter = BaseRecyclerAdapter(null, GameItemBinder())
                        viewBinding.rvLargeCoupon.layoutManager = LinearLayoutManager(this)
                        viewBinding.rvLargeCoupon.adapter = adapter
                        // Returning here skips the throw below, which is reached only when a
                        // lookup fails.
                        return
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initData() {
        // launchWhenStarted suspends collection while the activity is stopped. collectLatest drops
        // an unfinished submit when a newer list arrives.
        lifecycleScope.launchWhenStarted {
            viewModel.homeGames.collectLatest {
                adapter.submitList(it.list)
            }
        }
    }

    override fun onClick(v: View?) {
        // Only iv_back has an action. Any other id, topBg included, falls through and does
        // nothing.
        when (v?.id) {
            R.id.iv_back -> {
                finish()
            }
        }

    }

    companion object {
        const val PAGE_SIZE = 0
    }
}
