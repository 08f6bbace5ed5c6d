/*
 * Lets the user change their nickname. initParams binds the layout by hand and sends the typed
 * name through the view model's sendChange when submit is tapped. initView creates the view model,
 * and initObserve closes the screen through NickNameFinishCollector as soon as textFlow emits
 * anything.
 */
package com.belvitec.game.app.ui.user

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.base.BaseActivity
import app.binding.SearchTitleBinding
import app.binding.TitleBarBinding
import com.belvitec.game.app.R
import kotlinx.coroutines.launch
import app.account.MineNickNameViewModel
import app.account.sendChange

class MineNickNameActivity : BaseActivity<SearchTitleBinding, MineNickNameViewModel>() {

    override fun initParams() {
        val view = layoutInflater.inflate(R.layout.game_activity_mine_nickname, null, false)
        // Holds the id being looked up, so the exception below names the view found missing.
        var missingId = R.id.et_name
        val etName = ViewBindings.findChildViewById<EditText>(view, R.id.et_name)
        if (etName != null) {
            missingId = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<View>(view, R.id.toolbar)
            if (toolbar != null) {
                val titleBar = TitleBarBinding.bind(toolbar)
                // Unlike the earlier lookups, missingId becomes tv_submit only after this lookup
                // fails, just before falling through to the throw.
                val submit = ViewBindings.findChildViewById<TextView>(view, R.id.tv_submit)
                if (submit != null) {
                    // The inflated root must be a ConstraintLayout, or this cast throws.
                    viewBinding = SearchTitleBinding(view as ConstraintLayout, etName, titleBar, submit)
                    setContentView(viewBinding.root)
                    (viewBinding.titleBar.icon as View).setOnClickListener {
                        onBackPressed()
                    }
                    viewBinding.titleBar.titleText.text = "修改昵称"
                    // The typed name goes to the view model.
                    viewBinding.submit.setOnClickListener { viewModel.sendChange(viewBinding.etName.text.toString()) }
                    return
                }
                missingId = R.id.tv_submit
            }
        }
        // A required child view is missing from the inflated layout
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initView() {
        viewModel =
            ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(application))[MineNickNameViewModel::class.java]
    }

    override fun initObserve() {
        lifecycleScope.launch {
            // The emitted text is ignored; any emission finishes the activity.
            viewModel.textFlow.collect(NickNameFinishCollector(this@MineNickNameActivity))
        }
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
