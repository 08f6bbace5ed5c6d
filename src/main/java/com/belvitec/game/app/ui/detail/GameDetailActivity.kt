package com.belvitec.game.app.ui.detail

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.activity.o
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import cn.jzvd.Jzvd
import cn.jzvd.j_2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.belvitec.game.app.R
import com.belvitec.game.base.bean.BaseGameBean
import databinding.GameActivityBinding
import download.DownloadTask
import kotlinx.coroutines.flow.collectLatest
import gamedetail.AppBarOffsetListener
import gamedetail.GameDetailPagerAdapter
import gamedetail.GameDetailViewModel
import tabs.TabConfigurator
import bundle.BundleUtils
import route.RouteBuilder
import tracking.EventTracker
import base.BaseActivity
import base.UserManager
import network.NetUtils
import utils.AppUtils

/**
 * 游戏详情页
 */
class GameDetailActivity : BaseActivity<GameActivityBinding, GameDetailViewModel>(), View.OnClickListener {

    companion object {
        /**
         * 0xff01 is 65281, which fits in the 16 bits that activity-result request codes are
         * limited to.
         */
        private const val LOGIN_REQUEST_CODE = 0xff01
    }

    private var gameId = 0
    private var gameName = ""
    private var gameUrl = ""

    override fun initData() {
        viewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(application))
            .get(GameDetailViewModel::class.java)
        // A missing extra gives 0, and the detail is then requested for id "0".
        gameId = intent.getIntExtra("game_id", 0)
        // The review page sits at index 1, the same position that onTabSelected tracks as the
        // evaluate tab.
        if (intent.getStringExtra("detail_tab_key") == "detail_tab_review") {
            binding.viewPager.currentItem = 1
        }
        viewModel.gameIdText = gameId.toString()
        viewModel.loadDetail()
    }

    override fun initView() {
        binding = GameActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        o.t(
            binding.topLayout.rlGameRebate.ivIcon,
            R.drawable.game_icon_game_detail_rebate
        )
        binding.topLayout.rlGameRebate.tvTitle.setText(R.string.detail_page_rebate_title)
        binding.topLayout.rlGameRebate.tvDesc.setText(R.string.detail_page_rebate_desc)
        o.t(
            binding.topLayout.rlGameCoupon.ivIcon,
            R.drawable.game_icon_game_detail_coupon
        )
        binding.topLayout.rlGameCoupon.tvTitle.setText(R.string.detail_page_coupon_title)
        // This shows 0 until the first detail arrives; the observer then replaces it with
        // voucherMoney.
        binding.topLayout.rlGameCoupon.tvDesc.text =
            String.format(getString(R.string.detail_page_coupon_desc), 0)
        o.t(
            binding.topLayout.rlGameGift.ivIcon,
            R.drawable.game_icon_game_detail_gift
        )
        binding.topLayout.rlGameGift.tvTitle.setText(R.string.detail_page_gift_title)
        binding.topLayout.rlGameGift.tvDesc.setText(R.string.detail_page_gift_desc)
        binding.topLayout.rlGameRebate.root.setOnClickListener(this)
        binding.topLayout.rlGameCoupon.root.setOnClickListener(this)
        binding.topLayout.rlGameGift.root.setOnClickListener(this)
        binding.ivComments.setOnClickListener(this)
        binding.tvComment.setOnClickListener(this)
        binding.tvWeb.setOnClickListener(this)
        binding.appbar.addOnOffsetChangedListener(AppBarOffsetListener(binding))
        binding.viewPager.offscreenPageLimit = 1
        // Swiping is disabled, so pages change only through the tab layout.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = GameDetailPagerAdapter(this)
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager,
            true,
            TabConfigurator(this, 3)
        ).attach()
        binding.tabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab?.position == 1) {
                    EventTracker.track("detail_page_click_tab_evaluate", gameId)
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
            // Each emission rebinds the whole header, including the download button, so repeated
            // loads must not leave stale views.
            viewModel.detail.collectLatest { data ->
                gameName = data.gameName
                // The two parts are joined with no separator, so one of them must carry the slash,
                // e.g. "a/" + "b" gives "a/b".
                gameUrl = data.webUrlDetails.master + data.webUrl
                binding.tvWeb.visibility = if (data.isWeb) View.VISIBLE else View.GONE
                if (TextUtils.isEmpty(data.videoUrl)) {
                    binding.topLayout.videoPlayer.visibility = View.GONE
                    binding.topLayout.ivTop.visibility = View.VISIBLE
                    o.u(binding.topLayout.ivTop, data.coverImg)
                } else {
                    binding.topLayout.videoPlayer.visibility = View.VISIBLE
                    // INVISIBLE, unlike GONE, keeps the space ivTop takes in the layout while the
                    // video shows.
                    binding.topLayout.ivTop.visibility = View.INVISIBLE
                    binding.topLayout.videoPlayer.setUp(data.videoUrl, "")
                    // The video starts by itself only on Wi-Fi; on other networks it is set up but
                    // left for the user to start.
                    if (NetUtils.isWifi()) {
                        binding.topLayout.videoPlayer.startVideo()
                    }
                    o.u(
                        binding.topLayout.videoPlayer.posterImageView,
                        data.videoImg
                    )
                }
                o.v(
                    binding.topLayout.ivIcon,
                    data.icon,
                    AppUtils.dp(10)
                )
                o.h(
                    binding.topLayout.tvName,
                    data.gameName,
                    data.suffix
                )
                binding.topLayout.tvServer.text = data.server
                binding.topLayout.root.setOnClickListener(j_2(this@GameDetailActivity, data, 2))
                binding.topLayout.rlGameCoupon.tvDesc.text =
                    String.format(getString(R.string.detail_page_coupon_desc), data.voucherMoney)
                // With an empty package URL there is nothing to download, so the button is hidden
                // and the shared task is left untouched.
                if (data.pack.url.isEmpty()) {
                    binding.downloadButton.visibility = View.GONE
                } else {
                    val downloadTask = DownloadTask.getInstance()
                    val bean = BaseGameBean(
                        data.gameId,
                        data.pack.pack,
                        data.gameName,
                        data.suffix,
                        data.icon,
                        data.pack.url,
                        data.pack.size
                    )
                    // DownloadTask is a shared instance, so a save path left by an earlier caller
                    // is kept and the default is used only when none is set.
                    if (TextUtils.isEmpty(downloadTask.savePath)) {
                        downloadTask.savePath = downloadTask.defaultSavePath
                    }
                    downloadTask.gameId = bean.gameId
                    downloadTask.gamePkg = bean.gamePkg
                    downloadTask.gameName = bean.gameName
                    downloadTask.suffix = bean.suffix
                    downloadTask.gameIcon = bean.gameIcon
                    downloadTask.downloadUrl = bean.downloadUrl
                    // The file name comes from the package name, so two games with the same
                    // package write the same file.
                    downloadTask.fileName = bean.gamePkg + ".apk"
                    downloadTask.size = bean.size.toString()
                    // All per-game fields must be assigned before build(), because the clearing
                    // below wipes them from the shared instance for the next caller.
                    val downloader = downloadTask.build()
                    // clear the per-game settings once the task is built
                    downloadTask.downloadUrl = null
                    downloadTask.savePath = null
                    downloadTask.fileName = null
                    downloadTask.isReset = true
                    binding.downloadButton.downloader = downloader
                    downloader.bind(binding.downloadButton)
                    binding.downloadButton.updateState()
                    binding.downloadButton.show()
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_comments, R.id.tv_comment -> {//评论
                val route = RouteBuilder("https://app.playhub.example/activity/comment")
                route.bundle.putInt("game_id", gameId)
                route.bundle.putString("game_name", gameName)
                // The comment page is opened with LOGIN_REQUEST_CODE, so a RESULT_OK on return
                // reloads the detail in onActivityResult.
                route.start(this, null, LOGIN_REQUEST_CODE, null)
            }
            R.id.tv_right -> {
                // no action
            }
            R.id.rl_game_coupon -> {//优惠券
                EventTracker.track("detail_page_click_coupon", gameId)
                AppUtils.openWithId(
                    this,
                    "https://app.playhub.example/activity/coupon",
                    "game_id",
                    gameId
                )
            }
            R.id.rl_game_rebate -> {//返利
                EventTracker.track("detail_page_click_rebate", gameId)
                AppUtils.openWithId(
                    this,
                    "https://app.playhub.example/activity/rebase",
                    "game_id",
                    gameId
                )
            }
            R.id.rl_game_gift -> {//礼包
                EventTracker.track("detail_page_click_gift", gameId)
                AppUtils.openWithId(
                    this,
                    "https://app.playhub.example/activity/gift",
                    "game_id",
                    gameId
                )
            }
            R.id.tv_web -> {//网页游戏
                EventTracker.track("detail_page_click_game_web", gameId)
                // The login page is opened without a request code, so coming back from it does not
                // reload the detail.
                if (!UserManager.isLogin()) {
                    AppUtils.openUrl(this, "https://app.playhub.example/activity/login")
                    return
                }
                AppUtils.openWeb(
                    this,
                    "https://app.playhub.example/activity/web",
                    BundleUtils.of(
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
        // Both loads run only after a successful return from the comment page; a cancelled return
        // changes nothing.
        if (requestCode == LOGIN_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            viewModel.loadDetail()
            viewModel.refresh()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This releases every player, so an autoplaying header video stops when the page is
        // destroyed.
        Jzvd.releaseAllVideos()
    }
}
