/*
 * Lists rebate offers for one game in four titled sections and lets the user open a QQ chat with a
 * number delivered alongside them. initData reads game_id and asks the view model to fetch
 * rebates. initView builds one BaseRecyclerAdapter per section and joins them in a ConcatAdapter
 * on a single RecyclerView. initObserve collects rebateFlow, pushes each section's list into its
 * adapter and stores the QQ number in qq, which qqAction reads only when it runs.
 */
package com.belvitec.game.app.ui.rebate

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.belvitec.game.app.R
import com.belvitec.game.app.bean.Rebate
import databinding.RebateBinding
import app.binding.TitleBarBinding
import kotlinx.coroutines.flow.collectLatest
import adapter.BaseRecyclerAdapter
import app.rebate.RebateAdapter
import app.rebate.RebateViewModel
import app.rebate.fetchRebate
import app.base.BaseActivity
import app.base.UserManager
import app.router.Router.openUrl

class RebateActivity:
    BaseActivity<RebateBinding, RebateViewModel>(), View.OnClickListener {

    companion object {
        /**
         * Fallback when the intent has no game_id extra, and also the starting value of gameId.
         */
        private const val DEFAULT_ID = 0
    }

    private lateinit var concatAdapter: ConcatAdapter
    private lateinit var oneRechargeAdapter: BaseRecyclerAdapter<Rebate, RebateAdapter.RebateViewHolder>
    private lateinit var oneAccrueAdapter: BaseRecyclerAdapter<Rebate, RebateAdapter.RebateViewHolder>
    private lateinit var limitAccrueAdapter: BaseRecyclerAdapter<Rebate, RebateAdapter.RebateViewHolder>
    private lateinit var permanentAccrueAdapter: BaseRecyclerAdapter<Rebate, RebateAdapter.RebateViewHolder>
    /**
     * Number from the latest rebateFlow emission, and empty until the first one arrives.
     */
    private var qq = ""

    override fun initData() {
        viewModel = ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory(application)
        )[RebateViewModel::class.java]
        gameId = intent.getIntExtra("game_id", DEFAULT_ID)
        // The id is passed as text, so game_id 42 becomes "42".
        viewModel.fetchRebate(gameId.toString())
    }

    /**
     * Initialised at construction, before initData runs, so the value assigned there is kept.
     */
    private var gameId = DEFAULT_ID

    override fun initView() {
        val rootView = layoutInflater.inflate(R.layout.game_activity_rebate, null, false)
        // id of the child view looked up last, reported if it is missing
        var missingId = R.id.rv_rebate
        val rvRebate = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.rv_rebate)
        if (rvRebate != null) {
            missingId = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<View>(rootView, R.id.toolbar)
            if (toolbar != null) {
                val toolbarBinding = TitleBarBinding.bind(toolbar)
                binding = RebateBinding(rootView as ConstraintLayout, rvRebate, toolbarBinding)
                setContentView(binding.root)
                (binding.toolbar.icon as ImageView).setOnClickListener(this)
                binding.toolbar.rightText.setText(R.string.game_rebate_page_title)
                // Each section starts with null data and a RebateAdapter holding its title and the
                // shared qqAction. qqAction is already set here, because property initialisers run
                // at construction.
                oneRechargeAdapter = BaseRecyclerAdapter(
                    null,
                    RebateAdapter(getString(R.string.game_rebate_page_one_recharge_title), qqAction)
                )
                oneAccrueAdapter = BaseRecyclerAdapter(
                    null,
                    RebateAdapter(getString(R.string.game_rebate_page_one_accrue_title), qqAction)
                )
                limitAccrueAdapter = BaseRecyclerAdapter(
                    null,
                    RebateAdapter(getString(R.string.game_rebate_page_limit_accrue_title), qqAction)
                )
                permanentAccrueAdapter = BaseRecyclerAdapter(
                    null,
                    RebateAdapter(getString(R.string.game_rebate_page_permanent_accrue_title), qqAction)
                )
                // Sections appear in argument order: one recharge, one accrue, limit accrue, then
                // permanent accrue.
                concatAdapter = ConcatAdapter(
                    ConcatAdapter.Config.Builder().apply {
                        // Keeps each section's view types apart, so holders from one section are
                        // not reused for another even though all four use RebateAdapter.
                        setIsolateViewTypes(true)
                    }.build(),
                    oneRechargeAdapter,
                    oneAccrueAdapter,
                    limitAccrueAdapter,
                    permanentAccrueAdapter
                )
                binding.rvRebate.layoutManager = LinearLayoutManager(this)
                binding.rvRebate.adapter = concatAdapter
                return
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
    override fun initObserve() {
        // The adapters are lateinit and assigned in initView, so this collection relies on
        // initView having run before the first emission arrives.
        lifecycleScope.launchWhenCreated {
            viewModel.rebateFlow.collectLatest {
                qq = it.qq
                oneRechargeAdapter.setData(it.oneRecharge)
                oneAccrueAdapter.setData(it.oneAccrue)
                limitAccrueAdapter.setData(it.limitAccrue)
                permanentAccrueAdapter.setData(it.permanentAccrue)
            }
        }
    }

    private val qqAction: () -> Unit = {
        if (UserManager.isLoggedIn()) {
            // If no app can handle the chat intent, a toast shows the number so the user can add
            // it by hand.
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=$qq")
                    )
                )
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(this@RebateActivity, "打开QQ失败，请手动添加QQ：$qq", Toast.LENGTH_SHORT).show()
            }
        } else {
            // Users who are not logged in are sent to a login page instead.
            openUrl(this@RebateActivity, "https://app.game.example/activity/login")
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The title bar icon is the only view given this listener, and a click finishes the
            // activity only when the view's id is iv_back.
            R.id.iv_back -> finish()
        }
    }
}
