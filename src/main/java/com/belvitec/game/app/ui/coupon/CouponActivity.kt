/*
 * Shows a game's coupons in a list and lets the user switch between the roles returned for that
 * game and claim a coupon for the selected role. initParams builds the view binding, the click
 * handlers and a list adapter that puts the coupon rows before a CouponPageAdapter section.
 * initView creates the view model and reads the game id from the intent, and each onResume asks
 * the view model for roles and coupons. The observers in initObserve feed the results back: a role
 * list selects its first role and reloads coupons, and a successful claim shows a toast and
 * reloads them again.
 */
package com.belvitec.game.app.ui.coupon

import android.app.Dialog
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.base.UserManager
import app.binding.CouponActivityBinding
import app.binding.TitleBarBinding
import com.belvitec.game.app.R
import com.belvitec.game.app.bean.Coupon
import com.belvitec.game.app.bean.Trumpet
import com.belvitec.game.app.bean.TrumpetListBean
import app.coupon.CouponClickListener
import app.coupon.CouponItemAdapter
import app.coupon.CouponPageAdapter
import app.coupon.CouponSelectListener
import app.coupon.CouponViewModel
import dialog.TrumpetSelectDialog
import kotlinx.coroutines.flow.collectLatest
import dialog.showLoadingDialog
import adapter.BaseRecyclerAdapter
import app.extensions.ToastUtil
import androidx.viewbinding.ViewBindings
import app.router.Router

class CouponActivity : BaseActivity<CouponActivityBinding, CouponViewModel>() , View.OnClickListener {

    /**
     * Assigned in initParams; the coupons observer calls setItems on it, and a lateinit property
     * read before assignment throws, so it must be set before any coupon list arrives.
     */
    lateinit var couponAdapter: BaseRecyclerAdapter<Coupon, CouponItemAdapter.CouponViewHolder>
    lateinit var adapter: ConcatAdapter
    var gameId : Int = 0
    /**
     * Holds the last non-empty role list; the role dialog gets its entries from here on each tap.
     */
    var trumpetList : TrumpetListBean? = null
    /**
     * Null until the first non-empty role list arrives, which is why coupon requests fall back to
     * id 0.
     */
    var selectedTrumpet : Trumpet? = null
    var loadingDialog: Dialog? = null
    var roleDialog: TrumpetSelectDialog? = null
    override fun initParams() {
        val view = layoutInflater.inflate(R.layout.game_activity_coupon, null, false)
        // Binds the layout by hand and reports the first required view that is missing
        var missingId = R.id.rv_coupon
        // Each missingId assignment comes before its lookup, so if the tool bar is absent the
        // exception names R.id.toolbar and no later view is looked up.
        val rvCoupon: RecyclerView? = ViewBindings.findChildViewById(view, R.id.rv_coupon)
        if (rvCoupon != null) {
            missingId = R.id.toolbar
            val toolbarView: View? = ViewBindings.findChildViewById(view, R.id.toolbar)
            if (toolbarView != null) {
                val toolbar = TitleBarBinding.bind(toolbarView)
                missingId = R.id.tv_role
                val tvRole: TextView? = ViewBindings.findChildViewById(view, R.id.tv_role)
                if (tvRole != null) {
                    missingId = R.id.tv_role_switch
                    val tvRoleSwitch: TextView? = ViewBindings.findChildViewById(view, R.id.tv_role_switch)
                    if (tvRoleSwitch != null) {
                        viewBinding = CouponActivityBinding(view as ConstraintLayout, rvCoupon, toolbar, tvRole, tvRoleSwitch)
                        setContentView(viewBinding.root)
                        (viewBinding.toolbar.icon as ImageView).setOnClickListener(this)
                        viewBinding.toolbar.rightText.setText(R.string.game_coupon_page_title)
                        viewBinding.tvRoleSwitch.setOnClickListener(this)

                        val couponItemAdapter = CouponItemAdapter()
                        // Logged-out users are sent to the login page and no claim request is
                        // made.
                        couponItemAdapter.listener = object : CouponClickListener {
                            override fun onCouponClick(coupon: Coupon) {
                                if(!UserManager.isLoggedIn()) {
                                    Router.openUrl(this@CouponActivity, "https://app.sample.example/activity/login")
                                    return
                                }
                                // With no role selected yet this sends "0", as onResume does.
                                val roleId  = (selectedTrumpet?.id ?: 0).toString()
                                val couponId = coupon.id.toString()
                                viewModel.getCoupon(couponId,roleId)
                                // A new loading dialog replaces the reference on each tap; the
                                // receiveResults observer dismisses whichever one it holds.
                                loadingDialog = showLoadingDialog()

                            }
                        }
                        // Starts with no items; coupons arrive later through the view model flow.
                        couponAdapter = BaseRecyclerAdapter(null, couponItemAdapter)
                        val config = ConcatAdapter.Config.Builder()
                            .setIsolateViewTypes(true)
                            .setStableIdMode(ConcatAdapter.Config.StableIdMode.NO_STABLE_IDS)
                            .build()

                        adapter = ConcatAdapter(
                            config,
                            couponAdapter,
                            CouponPageAdapter()
                        )

                        viewBinding.rvCoupon.layoutManager = LinearLayoutManager(this)
                        viewBinding.rvCoupon.adapter = adapter
                        // Returning here skips the exception below, which is reached only when one
                        // of the four lookups returns null.
                        return
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initView() {
        viewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(application))[CouponViewModel::class.java]
        // A missing extra leaves gameId at 0, which is still passed to every request.
        gameId = intent.getIntExtra("game_id",0)
    }

    override fun initObserve() {
        // launchWhenCreated holds collection until the activity is at least CREATED; collectLatest
        // cancels unfinished handling of an older value when a newer one arrives.
        lifecycleScope.launchWhenCreated {
            viewModel.coupons.collectLatest { resource->
                couponAdapter.setItems(resource.list)
            }
        }

        lifecycleScope.launchWhenCreated {
            viewModel.trumpets.collectLatest { resource->
                if(resource.list.isNotEmpty()) {
                    trumpetList = resource
                    // Each non-empty emission resets the selection to the first role, including
                    // those from the request that every onResume sends.
                    selectedTrumpet = resource.list[0]
                    viewBinding.tvRole.text = selectedTrumpet?.name
                    viewModel.getGameCoupons(gameId.toString(),  selectedTrumpet?.id.toString())
                }
            }
        }

        lifecycleScope.launchWhenCreated {
            viewModel.receiveResults.collectLatest { resource->
                loadingDialog?.dismiss()
                if(resource) {
                    ToastUtil.show(getString(R.string.game_coupon_page_receive_success_text))
                    viewModel.getGameCoupons(gameId.toString(),  (selectedTrumpet?.id ?: 0).toString())
                }

            }
        }
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.iv_back -> finish()
            R.id.tv_role_switch -> {
                // The dialog is built on the first tap only; each tap gives it the role list as it
                // is then, so roles that arrive or change later reach it.
                if(roleDialog == null){
                    roleDialog = TrumpetSelectDialog(this)
                    roleDialog?.selectListener = CouponSelectListener(this)
                }
                roleDialog?.let { dialog ->
                    val list = trumpetList?.list
                    dialog.trumpets = list
                    val listAdapter = dialog.adapter
                    listAdapter.data = list
                    listAdapter.notifyDataSetChanged()
                }
                roleDialog?.show()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Both requests go out together; the coupon request uses the current role or "0", and when
        // roles arrive the observer sends a second coupon request for the first role.
        viewModel.getTrumpets(gameId)

        viewModel.getGameCoupons(gameId.toString(), (selectedTrumpet?.id ?: 0).toString())

    }

    override fun onDestroy() {

        // Any visible dialog is closed before super.onDestroy so its window is not left attached
        // to a finished activity.
        roleDialog?.run {
            if(this.isShowing){
                dismiss()
            }
        }
        super.onDestroy()
    }
}
