/*
 * Shows one of two card fragments in a single container, chosen by the card state that
 * SaveCardViewModel emits. Setup places the closed fragment first, and every resume asks the view
 * model for a fresh status. The status flow then swaps the container between the closed and opened
 * fragment. The title bar icon click is routed to onClick, which finishes the activity.
 */
package com.belvitec.game.app.ui.savecard

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.base.BaseActivity
import app.binding.LinearTitleBinding
import com.belvitec.game.app.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.savecard.ActivatedCardFragment
import app.savecard.InactivatedFragment
import app.savecard.SaveCardViewModel

class SaveCardActivity: BaseActivity<LinearTitleBinding, SaveCardViewModel>(), View.OnClickListener {
    /**
     * Lazy, so a single instance of each fragment is created and reused whenever the state
     * switches back to it.
     */
    private val closedFragment by lazy { InactivatedFragment() }

    private val openFragment by lazy { ActivatedCardFragment() }

    override fun initParams() {
        viewBinding = LinearTitleBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        // The closed page is the default until saveCardFlow emits its first state.
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, closedFragment).commit()
        (viewBinding.titleBar.icon as ImageView).setOnClickListener(this)
        (viewBinding.titleBar.icon as ImageView).setColorFilter(Color.WHITE)
        viewBinding.titleBar.rightText.setText(R.string.save_card_page_title)
        viewBinding.titleBar.rightText.setTextColor(Color.WHITE)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this page refreshes the card state. It is
        // launched in the view model's scope rather than the activity's.
        viewModel.viewModelScope.launch { viewModel.requestSaveCardStatus() }
    }

    override fun initView() {
        viewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(application))[
                SaveCardViewModel::class.java
        ]
    }

    override fun initObserve() {
        lifecycleScope.launchWhenStarted {
            // collectLatest cancels handling of an older state if a newer one arrives, so the
            // container ends on the latest state.
            viewModel.saveCardFlow.collectLatest {
                // Show the opened card page or the closed one depending on the card state
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, if (it.isOpen) openFragment else closedFragment).commit()
            }
        }

    }

    override fun onClick(v: View?) {
        // Click ids other than iv_back are ignored.
        when(v?.id) {
            R.id.iv_back -> finish()
        }
    }
}
