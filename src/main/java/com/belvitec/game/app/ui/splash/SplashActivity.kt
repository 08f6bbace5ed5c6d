/*
 * Runs the launch screen, which gates startup on a stored privacy-policy flag and then either
 * jumps straight to the main page for a deep-linked game or shows a countdown and a splash ad.
 * SplashViewModel emits the ad and the countdown values, and initObserve reacts to them. navigate
 * is the single exit: it opens the main page, optionally with a game id, and always finishes this
 * activity.
 */
package com.belvitec.game.app.ui.splash

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import analytics.Analytics
import app.base.BaseActivity
import com.bumptech.glide.Glide
import com.belvitec.game.app.R
import com.belvitec.game.app.bean.ADItem
import databinding.ActivitySplashBinding
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.splash.SplashViewModel
import storage.KvStore
import app.router.Router
import app.ui.PrivacyDialog

class SplashActivity : BaseActivity<ActivitySplashBinding, SplashViewModel>(), View.OnClickListener {
    private var adItem: ADItem? = null
    private var gameId = 0

    private val dialog by lazy { PrivacyDialog(this, PrivacyAgreeListener(this), PrivacyRejectListener(this)) }

    override fun initData() {
        viewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(application))[SplashViewModel::class.java]
        // A deep link may name the game to open directly
        gameId = try {
            // A missing parameter gives null and falls back to 0. A non-numeric value such as
            // "abc" makes toInt throw, and the catch turns that into 0 as well.
            intent.data?.getQueryParameter("gameid")?.toInt() ?: 0
        } catch (_: Exception) {
            0
        }
        // The flag is read from the "config_local" store and defaults to false, so a first launch
        // always shows the dialog.
        val agree = KvStore.of("config_local").mmkv.getBoolean("privacy_policy", false)
        if (agree) {
            viewModel.initialize(this)
            // A positive deep-link id skips both the countdown and the ad.
            if (gameId > 0) {
                navigate(gameId)
            } else {
                viewModel.startCountdown()
                viewModel.loadSplashAd()
            }
        } else {
            dialog.show()
        }
    }

    override fun initView() {
        val view = layoutInflater.inflate(R.layout.game_activity_splash, null, false)
        binding = ActivitySplashBinding.bind(view)
        setContentView(binding.root)
        binding.ivAd.setOnClickListener(this)
        binding.tvJump.setOnClickListener(this)
    }

    override fun initObserve() {
        lifecycleScope.launch {
            viewModel.adFlow.collectLatest {
                // A null emission is ignored, so adItem keeps any earlier ad.
                if (it != null) {
                    adItem = it
                    binding.ivAd.visibility = View.VISIBLE
                    Glide.with(this@SplashActivity).load(it.img)
                        .transform(CenterCrop())
                        .into(binding.ivAd)
                }
            }
        }
        lifecycleScope.launch {
            viewModel.countdown.collectLatest {
                // A positive value only updates the skip label; 0 or below ends the splash without
                // a game id.
                if (it > 0) {
                    binding.tvJump.visibility = View.VISIBLE
                    binding.tvJump.text = "跳过 $it"
                } else {
                    navigate()
                }
            }
        }
    }

    // Opens the main page, passing the game id along when one is given
    private fun navigate(gameid: Int? = null, fromAd: Boolean = false) {
        // A null id opens the plain main page and records no click event, even when the call comes
        // from the ad.
        if (gameid == null) {
            Router.openUrl(this, "https://portal.example/activity/main")
        } else {
            if (fromAd) Analytics.track("splash_page_click_ad", gameid)
            Router.openUrl(this, "https://portal.example/activity/main", "game_id", gameid)
        }
        finish()
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.iv_ad) {
            // If no ad has arrived, or it has no game id, this leads to the plain main page.
            navigate(adItem?.gameId, fromAd = true)
        } else if (v?.id == R.id.tv_jump) {
            navigate()
        }
    }

    override fun onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog from staying attached to a window
        // that is being destroyed.
        if (dialog.isShowing) {
            dialog.dismiss()
        }
        super.onDestroy()
    }
}
