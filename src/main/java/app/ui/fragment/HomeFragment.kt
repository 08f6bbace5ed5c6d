/*
 * Shows the home screen: a search bar with three click targets and one RecyclerView that joins a
 * banner section and two game-recommendation sections through a ConcatAdapter. Data comes from the
 * activity-scoped HomeViewModel. initData starts a cache load, a page refresh and an upgrade
 * check. initObserve collects three flows into small FlowCollector classes that write into the
 * adapters, the refresh indicator and an upgrade dialog. A scroll listener starts the first fully
 * visible video once scrolling stops on Wi-Fi, and a child-detach listener releases playback when
 * the playing video's row leaves the window.
 */
package app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.banner.HomeBannerAdapter
import app.banner.GameRecommendAdapter
import app.base.BaseFragment
import app.binding.GameFragmentHomeBinding
import app.main.viewmodel.HomeViewModel
import app.main.viewmodel.checkUpgrade
import app.main.viewmodel.loadFromCache
import app.main.viewmodel.refreshHomePage
import app.router.Router
import app.ui.UpgradeDialog
import analytics.Analytics
import app.video.VideoUtils
import cn.jzvd.JZUtils
import cn.jzvd.Jzvd
import com.belvitec.game.app.R
import com.belvitec.game.app.bean.HomePageBean
import com.belvitec.game.app.bean.VersionBean
import com.belvitec.game.app.ui.widget.video.CustomVideoPlayer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.log.AppLogger

class HomeFragment : BaseFragment<GameFragmentHomeBinding, HomeViewModel>(), View.OnClickListener {

    companion object {
        const val START_INDEX = 0
    }

    /**
     * The three section adapters live as long as the fragment; HomeDataSink fills them in place,
     * and the ConcatAdapter built in initView shows them in this order.
     */
    private val bannerAdapter = HomeBannerAdapter()
    private val newGameSection = GameRecommendAdapter(R.drawable.game_icon_home_new_game, R.string.home_page_new_game_title)
    private val hotGameSection = GameRecommendAdapter(R.drawable.game_icon_home_hot_game, R.string.home_page_hot_game_title)

    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var adapter: ConcatAdapter
    private var updateDialog: UpgradeDialog? = null
    /**
     * Set from each home emission; while it is null or empty, the search click opens the search
     * page without a search_hit parameter.
     */
    private var searchKeyword: String? = null

    override fun initData() {
        Analytics.onEvent("main_page_enter_event", null)
        // Both jobs run in viewModelScope, so they are not cancelled with this fragment; the cache
        // load runs on Dispatchers.IO and the refresh on the main dispatcher, and neither waits
        // for the other.
        lifecycleScope.launchWhenCreated {
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.loadFromCache(this)
            }
            viewModel.viewModelScope.launch {
                viewModel.refreshHomePage()
            }
        }
        // The upgrade check is launched separately from the home loads, so neither delays the
        // other.
        lifecycleScope.launchWhenCreated {
            viewModel.viewModelScope.launch {
                viewModel.checkUpgrade()
            }
        }
    }


    override fun initView() {
        // Scoping to the hosting activity means this fragment gets the same HomeViewModel instance
        // as anything else that requests it from that activity.
        viewModel = ViewModelProvider(requireActivity(), ViewModelProvider.AndroidViewModelFactory(requireActivity().application))[HomeViewModel::class.java]

        viewBinding.searchbar.tvSearch.setOnClickListener(this)
        viewBinding.searchbar.ivMessage.setOnClickListener(this)
        viewBinding.searchbar.ivDownload.setOnClickListener(this)

        layoutManager = LinearLayoutManager(requireContext())
        viewBinding.rvHome.layoutManager = layoutManager

        // Isolated view types keep each section's view-type ids from colliding; with no stable
        // ids, a full notify on one section rebinds all of its rows.
        adapter = ConcatAdapter(
            ConcatAdapter.Config.Builder().setIsolateViewTypes(true).setStableIdMode(ConcatAdapter.Config.StableIdMode.NO_STABLE_IDS).build(),
            bannerAdapter, newGameSection, hotGameSection
        )
        viewBinding.rvHome.adapter = adapter
        viewBinding.rvHome.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                val msg = "onScrollStateChanged newState:$newState"
                AppLogger.tag("VideoPlayer")
                AppLogger.log(msg)
                // The list is scanned only once scrolling settles, so nothing is started during a
                // fling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val list = viewBinding.rvHome
                    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition() //屏幕中第一个可见子项的position
                    val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition() //屏幕中最后一个可见子项的position
                    if (JZUtils.isWifiConnected(list.context)) { // 仅在wifi下自动播放第一个完全可见的视频
// 当前正在操作的video的位置
                        var currentPlayPosition = -1
                        var currentJzvd: Jzvd? = null
                        // Child i maps to adapter position first + i. Example: first 3, last 6
                        // gives i = 0..3, and a fully visible player in child 2 sets
                        // currentPlayPosition to 5. Rows without a Jzvd under video_player are
                        // skipped, and the first with a visible ratio of exactly 1 wins.
                        for (i in 0..lastVisibleItemPosition - firstVisibleItemPosition) {

                            val targetView: View = list.getChildAt(i)
                            val jzvd: View? = targetView.findViewById(R.id.video_player)
                            if (jzvd is Jzvd) {
                                if (VideoUtils.getVisibleRatio(jzvd) == 1f) {
                                    currentPlayPosition = firstVisibleItemPosition + i
                                    currentJzvd = jzvd
                                    break
                                }
                            }
                        }
                        if (-1 != currentPlayPosition && null != currentJzvd) {
                            // 要播放视频的position存在
                            if (currentJzvd.state != Jzvd.STATE_PLAYING) {
                                // Playback is started through the player's own start button, and
                                // only when it is not already playing, so a running video is not
                                // restarted.
                                currentJzvd.startButton.performClick()
                            }
                        }
                    }
                }

            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (dy != 0) {
                    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                    val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                    val jzvd = Jzvd.CURRENT_JZVD
                }
            }
        })
        viewBinding.rvHome.addOnChildAttachStateChangeListener(VideoDetachListener())
    }

    /**
     * Only the detach callback does work. It releases all videos when the detached row holds a
     * CustomVideoPlayer whose data source contains the current global player's URL. The class is
     * nested rather than inner, so it holds no fragment reference.
     */
    class VideoDetachListener : RecyclerView.OnChildAttachStateChangeListener{

        override fun onChildViewAttachedToWindow(view: View) {
        }

        override fun onChildViewDetachedFromWindow(view: View) {
            val player = view.findViewById<CustomVideoPlayer>(R.id.video_player)
            if (player != null) {
                // Players that are GONE or INVISIBLE are ignored, so such a row never stops
                // another video.
                if (View.VISIBLE == player.visibility) {
                    val jzvd = Jzvd.CURRENT_JZVD
                    // 正在播放的视频离开屏幕时释放
                    if (jzvd != null && player.jzDataSource.containsTheUrl(
                            jzvd.jzDataSource.currentUrl)) {
                        Jzvd.releaseAllVideos()
                    }
                }
            }
        }

    }

    /**
     * Each branch logs an analytics event before routing; a null view or any other id does
     * nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_search -> {
                Analytics.onEvent("main_page_click_search", null)
                // Only a non-empty keyword is forwarded as search_hit; that branch routes from
                // requireContext() instead of the fragment.
                if (searchKeyword.isNullOrEmpty()) {
                    Router.openUrl(this, "https://portal.example/activity/search")
                } else {
                    Router.openUrl(requireContext(), "https://portal.example/activity/search", mapOf("search_hit" to searchKeyword))
                }
            }
            R.id.iv_message -> {
                Analytics.onEvent("main_page_click_message_icon", null)
                Router.openUrl(this, "https://portal.example/activity/message/center")
            }

            R.id.iv_download -> {
                Analytics.onEvent("main_page_click_download_icon", null)
                Router.openUrl(this, "https://portal.example/activity/downloadmanager")
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment framework attaches the returned root
        // itself.
        viewBinding = GameFragmentHomeBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun initObserve() {
        // Pull-to-refresh reuses the refreshHomePage call from initData; the spinner is cleared
        // not here but by values that RefreshSink receives from refreshFlow.
        viewBinding.refreshLayout.setOnRefreshListener {
            viewModel.viewModelScope.launch {
                viewModel.refreshHomePage()
            }
        }
        // Each flow gets its own child coroutine, so one suspended collect does not block the
        // others; all three stop when lifecycleScope is cancelled on destroy.
        lifecycleScope.launch {
            launch { viewModel.homeFlow.collect(HomeDataSink(this@HomeFragment)) }
            launch { viewModel.refreshFlow.collect(RefreshSink(this@HomeFragment)) }
            launch { viewModel.versionFlow.collect(UpdateSink(this@HomeFragment)) }
        }
    }

    /**
     * Writes value.search to both the visible search text and searchKeyword, so the click matches
     * what is shown. Banners are replaced wholesale and the entire banner adapter is notified; the
     * game lists go through updateGames.
     */
    class HomeDataSink(private val fragment: HomeFragment) : FlowCollector<HomePageBean> {
        override suspend fun emit(value: HomePageBean) {
            fragment.viewBinding.searchbar.tvSearch.text = value.search
            fragment.searchKeyword = value.search
            fragment.bannerAdapter.banners.clear()
            fragment.bannerAdapter.banners.addAll(value.banner)
            fragment.bannerAdapter.notifyDataSetChanged()
            fragment.newGameSection.updateGames(value.newGame)
            fragment.hotGameSection.updateGames(value.hotGame)
        }
    }

    class UpdateSink(private val fragment: HomeFragment) : FlowCollector<VersionBean> {
        override suspend fun emit(value: VersionBean) {
            // Emissions with isUpdate false leave any dialog already shown open.
            if (value.isUpdate) {
                // A new dialog is built for each emission with isUpdate set, in place of the
                // earlier one; the latest is kept for dismissal in onDestroy.
                fragment.updateDialog?.dismiss()
                fragment.updateDialog = UpgradeDialog(fragment.requireContext(), value)
                fragment.updateDialog?.show()
            }
        }
    }

    class RefreshSink(private val fragment: HomeFragment) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            // True shows the pull-to-refresh spinner and false hides it.
            fragment.viewBinding.refreshLayout.isRefreshing = value
        }
    }

    override fun onDestroy() {
        // Dismisses the last dialog from UpdateSink, if there is one, before the base class tears
        // down.
        updateDialog?.dismiss()
        super.onDestroy()
    }
}
