/*
 * Builds the identity-verification screen by hand: it inflates the layout, looks up each required
 * child view and wraps them in AuthIdCardBinding, throwing if any view is absent. The submit
 * button passes the entered name and ID number to the view model's certified call. initObserve
 * closes the screen whenever the view model's text flow emits. The view model is assigned in
 * initView, and the click listener reads it only when tapped.
 */
package com.belvitec.game.app.ui.user

import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import android.view.View
import app.account.AuthIdCardViewModel
import app.account.certified
import app.base.BaseActivity
import app.binding.AuthIdCardBinding
import app.binding.TitleBarBinding
import androidx.viewbinding.ViewBindings
import com.belvitec.game.app.R
import kotlinx.coroutines.launch

class AuthIdCardActivity : BaseActivity<AuthIdCardBinding, AuthIdCardViewModel>() {

    override fun initParams() {
        val view = layoutInflater.inflate(R.layout.game_activity_auth_id_card, null, false)
        // Id of the child view being looked up, reported if it is missing
        var missingId = R.id.et_id
        val etId = ViewBindings.findChildViewById(view, R.id.et_id) as EditText?
        if (etId != null) {
            // The lookups are nested so that only a full set of views reaches the binding.
            // missingId is moved forward before each lookup, so the throw below names the first
            // view that came back null.
            missingId = R.id.et_name
            val etName = ViewBindings.findChildViewById(view, R.id.et_name) as EditText?
            if (etName != null) {
                missingId = R.id.image
                val image = ViewBindings.findChildViewById(view, R.id.image) as ImageView?
                if (image != null) {
                    missingId = R.id.tips
                    val tips = ViewBindings.findChildViewById(view, R.id.tips) as TextView?
                    if (tips != null) {
                        missingId = R.id.toolbar
                        // The toolbar is an included layout, so it is found as a plain View and
                        // then bound with TitleBarBinding to reach its icon and rightText.
                        val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.toolbar)
                        if (toolbarView != null) {
                            val toolbar = TitleBarBinding.bind(toolbarView)
                            missingId = R.id.tv_submit
                            val tvSubmit = ViewBindings.findChildViewById(view, R.id.tv_submit) as TextView?
                            if (tvSubmit != null) {
                                // The cast needs the layout's root element to be a
                                // ConstraintLayout.
                                viewBinding = AuthIdCardBinding(view as ConstraintLayout, etId, etName, image, tips, toolbar, tvSubmit)
                                setContentView(viewBinding.root)
                                (viewBinding.toolbar.icon as View).setOnClickListener { finish() }
                                viewBinding.toolbar.rightText.text = "实名认证"
                                viewBinding.tvSubmit.setOnClickListener {
                                    viewModel.certified(viewBinding.etName.text.toString(), viewBinding.etId.text.toString())
                                }
                                return
                            }
                        }
                    }
                }
            }
        }
        // Example: if et_name is absent, missingId still holds R.id.et_name, and the message names
        // that resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initView() {
        viewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(application))[
            AuthIdCardViewModel::class.java]
    }

    override fun initObserve() {
        lifecycleScope.launch {
            // Every emission closes the screen, and the emitted value itself is not used.
            viewModel.text.collect { finish() }
        }
    }
}
