/*
 * Shows a list of recoverable items with an empty-state panel and a confirmation dialog for each
 * item. The screen's views are looked up by hand into a ListPanelBinding, and the adapter and
 * binding built there are read by the flow collectors. RecoverViewModel loads the list and
 * publishes it on listFlow. Each emission either reveals the empty panel or refills the adapter.
 * After a recovery, dismissFlow closes the dialog and triggers a reload, which feeds listFlow
 * again.
 */
package com.belvitec.game.app.ui.recover

import adapter.RecoverListAdapter
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.binding.ListPanelBinding
import app.binding.TitleBarBinding
import com.belvitec.game.app.R
import com.belvitec.game.app.bean.RecoverBean
import app.recover.RecoverDialog
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.ui.recover.RecoverViewModel
import androidx.viewbinding.ViewBindings

class RecoverActivity: BaseActivity<ListPanelBinding, RecoverViewModel>(), View.OnClickListener {

    private lateinit var adapter: RecoverListAdapter
    private lateinit var recoverDialog: RecoverDialog

    override fun initView() {
        // The AndroidViewModelFactory lets the view model take the Application in its constructor.
        viewModel = ViewModelProvider(this,
            ViewModelProvider.AndroidViewModelFactory(this.application)).get(
            RecoverViewModel::class.java)
        // The first load runs in the view model's scope, so it is tied to the view model's
        // lifetime rather than the activity's.
        viewModel.viewModelScope.launch {
            viewModel.loadRecoverList()
        }
    }

    override fun initParams() {
        val root = layoutInflater.inflate(R.layout.game_activity_recover, null, false)
        // Each required view is looked up in turn; the first one missing is reported
        var missingId = R.id.empty_layout
        val panel = ViewBindings.findChildViewById<LinearLayout>(root, R.id.empty_layout)
        if (panel != null) {
            missingId = R.id.rv_recover
            val list = ViewBindings.findChildViewById<RecyclerView>(root, R.id.rv_recover)
            if (list != null) {
                missingId = R.id.tips_bg
                val tipsBackground = ViewBindings.findChildViewById<View>(root, R.id.tips_bg)
                if (tipsBackground != null) {
                    missingId = R.id.toolbar
                    val toolbar = ViewBindings.findChildViewById<View>(root, R.id.toolbar)
                    if (toolbar != null) {
                        // The binding is built only once all four views are found, and the root
                        // must be a ConstraintLayout or the cast throws.
                        viewBinding = ListPanelBinding(root as ConstraintLayout, panel, list,
                            tipsBackground, TitleBarBinding.bind(toolbar))
                        setContentView(viewBinding.root)
                        (viewBinding.titleBar.icon as ImageView).setOnClickListener(this)
                        viewBinding.titleBar.titleText.setText(R.string.game_recover_page_title)
                        // The adapter is assigned only here, and initObserve's collector fills it
                        // on each non-empty emission.
                        adapter = RecoverListAdapter()
                        viewBinding.list.layoutManager = LinearLayoutManager(this)
                        viewBinding.list.adapter = adapter
                        return
                    }
                }
            }
        }
        // Reached only when a lookup returned null. missingId names that view: if tips_bg is
        // absent, missingId was set to R.id.tips_bg just before its lookup failed.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    override fun initObserve() {
        lifecycleScope.launchWhenCreated {
            viewModel.listFlow.collectLatest {
                // An empty list hides the RecyclerView and leaves its old items untouched.
                if (it.list.isEmpty()) {
                    viewBinding.panel.visibility = View.VISIBLE
                    viewBinding.list.visibility = View.GONE
                } else {
                    viewBinding.panel.visibility = View.GONE
                    viewBinding.list.visibility = View.VISIBLE
                    // The whole item list is replaced, so a full notifyDataSetChanged is used
                    // rather than per-item updates.
                    adapter.items.clear()
                    adapter.items.addAll(it.list)
                    adapter.notifyDataSetChanged()
                    // The listener is replaced on every non-empty emission, and each click builds
                    // a fresh dialog for the clicked bean.
                    adapter.onItemClickListener = object : RecoverListAdapter.OnItemClickListener {
                        override fun onItemClick(bean: RecoverBean) {
                            // Confirming in the dialog sends the bean's id and state to
                            // recoverTrumpet.
                            recoverDialog = RecoverDialog(this@RecoverActivity, bean) {
                                viewModel.viewModelScope.launch {
                                    viewModel.recoverTrumpet(bean.id, bean.state)
                                }
                            }
                            recoverDialog.show()
                        }
                    }
                }
            }
        }
        lifecycleScope.launch {
            // Each dismissFlow emission closes the current dialog and reloads the list.
            viewModel.dismissFlow.collectLatest {
                recoverDialog.dismiss()
                // Reload the list after a recovery finished
                viewModel.viewModelScope.launch {
                    viewModel.loadRecoverList()
                }
            }
        }
    }



    override fun onClick(view: View?) {
        // Clicks from any view other than iv_back fall through and do nothing.
        when (view?.id) {
            R.id.iv_back -> finish()
        }
    }


}
