/*
 * Shows one game's detail page. The id from the launching intent goes to GameDetailViewModel, and
 * its gameDetailFlow feeds initObserve, which fills the header (video or cover, icon, name,
 * server, coupon amount), the web-play button and the download button. initView builds the static
 * header cards and a two-tab pager fed by GameDetailPagerAdapter, and it must run before initData
 * because initData writes to binding. The card, comment and web clicks go through Router with
 * gameId, and the web click also passes gameName and gameUrl. Returning from the comment page with
 * RESULT_OK reloads both the detail and the reviews.
 */
package com.belvitec.game.app.ui.detail

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import cn.jzvd.JZUtils
import cn.jzvd.Jzvd
import cn.jzvd.ClickDispatcher
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.belvitec.game.app.R
import com.belvitec.game.base.bean.BaseGameBean
import databinding.GameActivityBinding
import download.DownloadHandler
import kotlinx.coroutines.flow.collectLatest
import app.review.GameDetailPagerAdapter
import app.review.GameDetailViewModel
import analytics.Analytics
import app.base.BaseActivity
import app.base.UserManager
import app.extensions.NameSuffix
import app.router.Router
import image.loadRounded
import util.DimensionUtils

/**
 * 游戏详情页
 */
class GameDetailActivity : BaseActivity<GameActivityBinding, GameDetailViewModel>(), View.OnClickListener {

    companion object {
        /**
         * Request code for the comment page. onActivityResult matches on it to decide whether to
         * reload.
         */
        const val COMMENT_REQUEST_CODE = 0xff01
    }

    /** Read by ClickDispatcher kind 2 (the header opens this game's servers). */
    var gameId = 0
    /**
     * Both this and gameUrl stay empty until the first gameDetailFlow emission, so a comment or
     * web click made before then passes empty strings.
     */
    private var gameName = ""
    private var gameUrl = ""

    override fun initData() {
        viewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(application))
            .get(GameDetailViewModel::class.java)
        // A missing extra yields 0, which is still passed on to the view model as the string "0".
        gameId = intent.getIntExtra("game_id", 0)
        // The review key preselects page 1, the review tab, and any other value keeps page 0. This
        // line writes to binding, so initView must already have run.
        if (intent.getStringExtra("detail_tab_key") == "detail_tab_review") {
            binding.viewPager.currentItem = 1
        }
        viewModel.gameId = gameId.toString()
        // Starts the load whose result arrives through gameDetailFlow in initObserve.
        viewModel.getGameDetail()
    }

    override fun initView() {
        // binding is assigned here, before any view below is touched.
        binding = GameActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.topLayout.rlGameRebate.ivIcon.setImageResource(R.drawable.game_icon_game_detail_rebate)
        binding.topLayout.rlGameRebate.tvTitle.setText(R.string.detail_page_rebate_title)
        binding.topLayout.rlGameRebate.tvDesc.setText(R.string.detail_page_rebate_desc)
        binding.topLayout.rlGameCoupon.ivIcon.setImageResource(R.drawable.game_icon_game_detail_coupon)
        binding.topLayout.rlGameCoupon.tvTitle.setText(R.string.detail_page_coupon_title)
        // Shows a placeholder amount of 0 until initObserve formats the same string with
        // voucherMoney.
        binding.topLayout.rlGameCoupon.tvDesc.text =
            String.format(getString(R.string.detail_page_coupon_desc), 0)
        binding.topLayout.rlGameGift.ivIcon.setImageResource(R.drawable.game_icon_game_detail_gift)
        binding.topLayout.rlGameGift.tvTitle.setText(R.string.detail_page_gift_title)
        binding.topLayout.rlGameGift.tvDesc.setText(R.string.detail_page_gift_desc)
        // All six listeners point to this activity, and onClick tells them apart by view id.
        binding.topLayout.rlGameRebate.root.setOnClickListener(this)
        binding.topLayout.rlGameCoupon.root.setOnClickListener(this)
        binding.topLayout.rlGameGift.root.setOnClickListener(this)
        binding.ivComments.setOnClickListener(this)
        binding.tvComment.setOnClickListener(this)
        binding.tvWeb.setOnClickListener(this)
        binding.viewPager.offscreenPageLimit = 1
        // With swiping turned off, pages change only through tab taps.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = GameDetailPagerAdapter(this)
        // The true argument lets tabs be rebuilt when the adapter's data changes. Each tab gets a
        // centred custom TextView: position 0 shows the detail title and every other position
        // shows the review title.
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager,
            true
        ) { tab, position ->
            val textView = TextView(this)
            textView.setTextColor(resources.getColor(R.color.common_page_primary_text_color))
            textView.gravity = Gravity.CENTER
            textView.setText(if (position == 0) R.string.detail_page_fragment_detail_title else R.string.detail_page_fragment_review_title)
            tab.customView = textView
        }.attach()
        binding.tabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Only selecting the review tab is tracked, and the unselected and reselected
                // callbacks do nothing.
                if (tab?.position == 1) {
                    Analytics.track("detail_page_click_tab_evaluate", gameId)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })
    }

    override fun initObserve() {
        lifecycleScope.launchWhenCreated {
            // Each emission redraws the whole header, and collectLatest drops the handling of an
            // older emission if a newer detail arrives first.
            viewModel.gameDetailFlow.collectLatest { data ->
                gameName = data.gameName
                // The URL is built by plain concatenation with no separator added, e.g. master
                // "a/" and webUrl "b" give "a/b".
                gameUrl = data.webUrlDetails.master + data.webUrl
                binding.tvWeb.visibility = if (data.isWeb) View.VISIBLE else View.GONE
                // With no video URL, the player is hidden and the cover image is cropped into
                // ivTop instead.
                if (TextUtils.isEmpty(data.videoUrl)) {
                    binding.topLayout.videoPlayer.visibility = View.GONE
                    binding.topLayout.ivTop.visibility = View.VISIBLE
                    Glide.with(binding.topLayout.ivTop).load(data.coverImg).transform(CenterCrop()).into(binding.topLayout.ivTop)
                } else {
                    binding.topLayout.videoPlayer.visibility = View.VISIBLE
                    // INVISIBLE rather than GONE keeps the image's space in the layout.
                    binding.topLayout.ivTop.visibility = View.INVISIBLE
                    binding.topLayout.videoPlayer.setUp(data.videoUrl, "")
                    // Playback starts by itself only on Wi-Fi. Otherwise only the poster loaded
                    // below is set.
                    if (JZUtils.isWifiConnected(this@GameDetailActivity)) {
                        binding.topLayout.videoPlayer.startVideo()
                    }
                    Glide.with(binding.topLayout.videoPlayer.posterImageView).load(data.videoImg)
                        .transform(CenterCrop()).into(binding.topLayout.videoPlayer.posterImageView)
                }
                binding.topLayout.ivIcon.loadRounded(data.icon, DimensionUtils.dpToPx(10))
                NameSuffix.setNameSuffix(binding.topLayout.tvName, data.gameName, data.suffix)
                binding.topLayout.tvServer.text = data.server
                // The header's click target is replaced on every emission with a dispatcher bound
                // to the latest data.
                binding.topLayout.root.setOnClickListener(ClickDispatcher(this@GameDetailActivity, data, 2))
                binding.topLayout.rlGameCoupon.tvDesc.text =
                    String.format(getString(R.string.detail_page_coupon_desc), data.voucherMoney)
                // A package without a download URL hides the download button entirely.
                if (data.pack.url.isEmpty()) {
                    binding.downloadButton.visibility = View.GONE
                } else {
                    binding.downloadButton.visibility = View.VISIBLE
                    // The shared handler is filled field by field from bean, and build then turns
                    // those fields into the task that the button displays.
                    val downloadHandler = DownloadHandler.instance
                    val bean = BaseGameBean(
                        data.gameId,
                        data.pack.pack,
                        data.gameName,
                        data.suffix,
                        data.icon,
                        data.pack.url,
                        data.pack.size
                    )
                    // DownloadHandler is a shared instance, so a save path left by an earlier caller
                    // is kept and the default is used only when none is set.
                    if (TextUtils.isEmpty(downloadHandler.filePath)) {
                        downloadHandler.filePath = downloadHandler.defaultFilePath
                    }
                    downloadHandler.gameId = bean.gameId
                    downloadHandler.gameKey = bean.gamePkg
                    downloadHandler.gameName = bean.gameName
                    downloadHandler.nameSuffix = bean.suffix
                    downloadHandler.gameIcon = bean.gameIcon
                    downloadHandler.url = bean.downloadUrl
                    // The saved file is named after the package, e.g. package x.y gives x.y.apk.
                    downloadHandler.customFileName = bean.gamePkg + ".apk"
                    downloadHandler.fileSize = bean.size
                    val task = downloadHandler.build()
                    // clear the per-game settings once the task is built
                    downloadHandler.url = null
                    downloadHandler.filePath = null
                    downloadHandler.customFileName = null
                    // startImmediately is set after build, so it applies to the next task built
                    // through the shared handler, not to this one.
                    downloadHandler.startImmediately = true
                    binding.downloadButton.mDataBean = task
                    // The button first subscribes to the task's progress and then syncs its look
                    // with the task's current state.
                    task.addListener(binding.downloadButton)
                    binding.downloadButton.updateStatus()
                    binding.downloadButton.refresh()
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_comments, R.id.tv_comment -> {//评论
                // The comment page is opened with COMMENT_REQUEST_CODE, so a RESULT_OK on return
                // reloads the detail in onActivityResult.
                Router.openUrl(
                    this,
                    "https://app.playhub.example/activity/comment",
                    mapOf("game_id" to gameId, "game_name" to gameName),
                    COMMENT_REQUEST_CODE
                )
            }
            // This id has a branch, but it does nothing.
            R.id.tv_right -> {
                // no action
            }
            R.id.rl_game_coupon -> {//优惠券
                Analytics.track("detail_page_click_coupon", gameId)
                Router.openUrl(
                    this,
                    "https://app.playhub.example/activity/coupon",
                    "game_id",
                    gameId
                )
            }
            R.id.rl_game_rebate -> {//返利
                Analytics.track("detail_page_click_rebate", gameId)
                Router.openUrl(
                    this,
                    "https://app.playhub.example/activity/rebase",
                    "game_id",
                    gameId
                )
            }
            R.id.rl_game_gift -> {//礼包
                Analytics.track("detail_page_click_gift", gameId)
                Router.openUrl(
                    this,
                    "https://app.playhub.example/activity/gift",
                    "game_id",
                    gameId
                )
            }
            // The web page opens with gameName as its title and the concatenated gameUrl as its
            // address.
            R.id.tv_web -> {//网页游戏
                Analytics.track("detail_page_click_game_web", gameId)
                // Logged-out users are sent to login and the method returns early, so the web page
                // does not open on this tap.
                if (!UserManager.isLoggedIn()) {
                    Router.openUrl(this, "https://app.playhub.example/activity/login")
                    return
                }
                Router.openUrl(
                    this,
                    "https://app.playhub.example/activity/web",
                    mapOf(
                        "title" to gameName,
                        "url" to gameUrl,
                        "wake_up" to true
                    )
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code, or a comment page closed without RESULT_OK, changes nothing
        // here.
        if (requestCode == COMMENT_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            viewModel.getGameDetail()
            viewModel.loadReviews()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player's static state after the activity's own teardown, so playback does
        // not outlive the page.
        Jzvd.releaseAllVideos()
    }
}
