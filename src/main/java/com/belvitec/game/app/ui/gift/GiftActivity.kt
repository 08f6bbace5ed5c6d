/*
 * Shows the gifts for one game for a chosen trumpet and lets a logged-in user receive them. The
 * game id comes from the "game_id" intent extra. Each onResume asks the view model for trumpets
 * and gifts. Three collectors react to the results. A trumpet list selects its first entry and
 * reloads gifts, gift pages fill the adapter, and a receive result closes the loading dialog and,
 * on success, reloads gifts. Picking a trumpet in the role-switch dialog also reloads gifts for
 * that trumpet.
 */
package com.belvitec.game.app.ui.gift

import adapter.BaseRecyclerAdapter
import android.app.Dialog
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.base.BaseActivity
import app.base.UserManager
import binding.GameActivityGiftBinding
import app.binding.TitleBarBinding
import com.belvitec.game.app.R
import com.belvitec.game.app.bean.Gift
import com.belvitec.game.app.bean.Trumpet
import com.belvitec.game.app.bean.TrumpetListBean
import dialog.TrumpetSelectDialog
import dialog.showLoadingDialog
import gift.GiftItemBinder
import app.ui.gift.GiftViewModel
import app.ui.gift.getTrumpet
import app.ui.gift.receiveGift
import gift.OnGiftClickListener
import kotlinx.coroutines.flow.collectLatest
import app.extensions.ToastUtil
import app.router.Router.openUrl

class GiftActivity: BaseActivity<GameActivityGiftBinding, GiftViewModel>(),
    View.OnClickListener {
    /**
     * Stays 0 when the intent has no "game_id" extra, and is sent as a string with every gift
     * request.
     */
    var gameId: Int = 0
    lateinit var giftAdapter: BaseRecyclerAdapter<Gift, GiftItemBinder.GiftItemHolder>
    /**
     * Holds the last non-empty list from viewModel.trumpetList. Empty emissions never overwrite
     * it.
     */
    var trumpetList: TrumpetListBean? = null
    /**
     * While this is null, receive and refresh requests send "0" as the trumpet id.
     */
    var selectedTrumpet: Trumpet? = null
    var trumpetDialog: TrumpetSelectDialog? = null
    /**
     * Shown once a receive request is sent and dismissed when receiveResult emits, whatever the
     * outcome.
     */
    var loadingDialog: Dialog? = null

    override fun initView() {
        viewModel = ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory(application)
        )[GiftViewModel::class.java]
        gameId = intent.getIntExtra("game_id", 0)
    }

    override fun initData() {
        lifecycleScope.launchWhenCreated {
            // giftAdapter is assigned in initParams. It must be set before a page arrives, or the
            // lateinit access throws.
            viewModel.giftPages.collectLatest {
                giftAdapter.submitList(it.list)
            }
        }

        lifecycleScope.launchWhenCreated {
            viewModel.trumpetList.collectLatest {
                // Every non-empty list resets the selection to its first entry, so a trumpet
                // picked in the dialog is replaced by list[0] on the next emission.
                if (it.list.isNotEmpty()) {
                    trumpetList = it
                    selectedTrumpet = it.list[0]
                    viewBinding.tvRole.text = selectedTrumpet?.name
                    viewModel.getGifts(gameId.toString(), selectedTrumpet?.id.toString())
                }
            }
        }

        lifecycleScope.launchWhenCreated {
            viewModel.receiveResult.collectLatest {
                loadingDialog?.dismiss()
                // A failed receive only closes the loading dialog. Only success shows the toast
                // and reloads the gifts, so their state is refreshed.
                if (it) {
                    ToastUtil.show(
                        this@GiftActivity.getString(
                            com.belvitec.game.app.R.string.game_common_text_receive_success
                        )
                    )
                    viewModel.getGifts(gameId.toString(), (selectedTrumpet?.id ?: 0).toString())
                }
            }
        }

    }

    override fun initParams() {
        // Inflated with no parent. setContentView below attaches it.
        val view = layoutInflater.inflate(R.layout.game_activity_gift, null, false)
        // Bind the layout's views; a missing one is reported by its resource name.
        var missingId = R.id.rv_gift
        val rvGift = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_gift)
        // Lookups are nested in layout order, and missingId moves forward before each one. If
        // tv_role is absent, the exception names tv_role.
        if (rvGift != null) {
            missingId = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<View>(view, R.id.toolbar)
            if (toolbar != null) {
                val toolbarBinding = TitleBarBinding.bind(toolbar)
                missingId = R.id.tv_role
                val tvRole = ViewBindings.findChildViewById<TextView>(view, R.id.tv_role)
                if (tvRole != null) {
                    missingId = R.id.tv_role_switch
                    val tvRoleSwitch = ViewBindings.findChildViewById<TextView>(view, R.id.tv_role_switch)
                    if (tvRoleSwitch != null) {
                        // Assumes the layout's root is a ConstraintLayout. Any other root makes
                        // this cast throw.
                        viewBinding = GameActivityGiftBinding(
                            view as ConstraintLayout, rvGift, toolbarBinding, tvRole, tvRoleSwitch
                        )
                        // viewBinding is only usable from here on. Code that touches it before
                        // initParams completes would fail.
                        setContentView(viewBinding.root)
                        (viewBinding.toolbar.icon as ImageView).setOnClickListener(this)
                        viewBinding.toolbar.rightText.setText(
                            com.belvitec.game.app.R.string.game_gift_page_title)
                        viewBinding.tvRoleSwitch.setOnClickListener(this)

                        val giftBinder = GiftItemBinder()
                        giftBinder.onGiftClickListener = object: OnGiftClickListener{
                            override fun onReceive(gift: Gift) {
                                // Without a login, no request is sent and no loading dialog is
                                // shown. The user is routed to the login page instead.
                                if (UserManager.isLoggedIn()) {
                                    viewModel.receiveGift(gift.id.toString(), (selectedTrumpet?.id ?: 0).toString())
                                    loadingDialog = showLoadingDialog()
                                } else {
                                    openUrl(this@GiftActivity, "https://app.example/activity/login")
                                }
                            }
                        }
                        // Starts with no data. Rows appear only when the giftPages collector
                        // submits a list.
                        giftAdapter = BaseRecyclerAdapter(null, giftBinder)
                        viewBinding.rvGift.layoutManager = LinearLayoutManager(this)
                        viewBinding.rvGift.adapter = giftAdapter
                        // Returning here skips the throw below. Reaching it means one of the four
                        // views was not found.
                        return
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onResume() {
        super.onResume()
        viewModel.getTrumpet(gameId)
        // On the first resume no trumpet is chosen yet, so this requests gifts with trumpet id
        // "0". The trumpet collector then requests again with the first trumpet.
        viewModel.getGifts(gameId.toString(), (selectedTrumpet?.id ?: 0).toString())
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            com.belvitec.game.app.R.id.tv_role_switch -> {
                // The dialog is built once. Each tap copies trumpetList into it, so trumpets loaded
                // later reach it.
                if (null == trumpetDialog) {
                    // The listener closes over the activity. A selection updates the field, the
                    // label and the gift list together.
                    trumpetDialog = TrumpetSelectDialog(this).apply {
                        selectListener = object : TrumpetSelectDialog.Listener {
                            override fun onSelected(trumpet: Trumpet?, position: Int) {
                                this@GiftActivity.selectedTrumpet = trumpet
                                viewBinding.tvRole.text = trumpet?.name
                                viewModel.getGifts(gameId.toString(), trumpet?.id.toString())
                            }

                        }
                    }
                }
                // Both the dialog's trumpets and its adapter data are replaced, then
                // notifyDataSetChanged redraws every row. If trumpetList is still null, the dialog
                // opens with no entries.
                trumpetDialog?.apply {
                    trumpets = trumpetList?.list
                    adapter.data = trumpetList?.list
                    adapter.notifyDataSetChanged()
                }

                trumpetDialog?.show()
            }
            com.belvitec.game.app.R.id.iv_back -> {
                finish()
            }
        }

    }

    override fun onDestroy() {
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed before super.onDestroy.
        if (trumpetDialog?.isShowing == true) {
            trumpetDialog?.dismiss()
        }
        super.onDestroy()
    }


}
