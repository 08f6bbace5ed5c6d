/*
 * Hosts the main screen: a bottom tab bar over a ViewPager2 whose pages come from
 * MainPagerAdapter, both driven by the fixed tabBeans list. initParams inflates the layout, builds
 * the binding, syncs the tab views to tabBeans and wires each tab click to both the tab selection
 * and the pager position. initObserve registers a package-change receiver and may show a daily
 * guide dialog to logged-out users. handleIntent, run from initView and onNewIntent, sends the
 * extras either to a game detail route or to a tab switch plus a classify jump on
 * KeywordViewModel.
 */
package com.belvitec.game.app.ui.main

import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.base.BaseActivity
import app.base.UserManager
import cn.jzvd.Jzvd
import com.umeng.analytics.MobclickAgent
import com.belvitec.game.app.R
import com.belvitec.game.app.bean.TabBean
import com.belvitec.game.app.ui.widget.tab.TabLayout
import core.Dispatcher
import app.binding.TabPagerBinding
import app.base.DateUtil
import app.guide.GuideDialog
import kotlinx.coroutines.launch
import pager.MainPagerAdapter
import app.receiver.PackageReceiver
import app.router.Router
import analytics.Analytics
import stats.StatisticsEvent
import app.util.StatisticsManager
import storage.KvStore
import app.main.viewmodel.KeywordViewModel
import app.main.viewmodel.setClassifyJumpId
import tabitem.OnTabItemClickListener
import tabitem.TabItemView
import java.util.Date

/**
 * 新加入tab逻辑：在tabBeans里添加新的tab
 */
class MainActivity : BaseActivity<TabPagerBinding, KeywordViewModel>(),View.OnClickListener{
    /**
     * Created and registered in initObserve and null until then, so onDestroy only unregisters it
     * when it exists.
     */
    private var packageReceiver: PackageReceiver? = null
    private lateinit var mainAdapter: MainPagerAdapter
    /**
     * Set only when the guide should appear today; onDestroy dismisses it if it is still showing.
     */
    private var guideDialog:GuideDialog?=null
    /**
     * Lazy because getString needs the activity's resources. The list order fixes each tab's
     * position in both the tab bar and the pager, so the index handleIntent finds for a tabId is
     * also the pager page; home is the only tab that starts selected.
     */
    val tabBeans: List<TabBean> by lazy {
        val homeTabBean = TabBean(
            "home",
            R.drawable.game_tab_icon_home_sel, R.drawable.game_tab_icon_home_unsel,
            R.color.tab_name_color_sel, R.color.tab_name_color_unsel,
            getString(R.string.tab_name_home),
            true
        )
        val findTabBean = TabBean(
            "find",
            R.drawable.game_tab_icon_find_sel, R.drawable.game_tab_icon_find_unsel,
            R.color.tab_name_color_sel, R.color.tab_name_color_unsel,
            getString(R.string.tab_name_find),
            false
        )
        val welfareTabBean = TabBean(
            "welfare",
            R.drawable.game_tab_icon_welfare_sel, R.drawable.game_tab_icon_welfare_unsel,
            R.color.tab_name_color_sel, R.color.tab_name_color_unsel,
            getString(R.string.tab_name_welfare),
            false
        )
        val mineTabBean = TabBean(
            "mine",
            R.drawable.game_tab_icon_mine_sel, R.drawable.game_tab_icon_mine_unsel,
            R.color.tab_name_color_sel, R.color.tab_name_color_unsel,
            getString(R.string.tab_name_mine), false
        )
        listOf(homeTabBean, findTabBean, welfareTabBean, mineTabBean)
    }

    override fun initView() {
        setViewModel(ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(application))[KeywordViewModel::class.java])

        Dispatcher.dispatch(StatisticsManager.ready)

        // Handles the launch intent; when it switches tabs it reads getViewBinding(), so the
        // binding from initParams must already exist by then.
        handleIntent(intent)
    }

    override fun initObserve() {
        packageReceiver = PackageReceiver()
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_PACKAGE_ADDED)
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED)
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED)
        // Package broadcasts carry a package: URI as data, so without this scheme the filter would
        // not match them.
        filter.addDataScheme("package")
        registerReceiver(packageReceiver, filter)

        if (!UserManager.isLoggedIn()) {
            // The stored date string is compared with today's formatted date, so the guide shows
            // at most once per calendar day; today is saved before showing, so a later check on
            // the same day skips it.
            val showTime = KvStore.getInstance().getString("guide_show_time")
            val today = DateUtil.formatDate(Date())
            if (showTime != today){
                KvStore.getInstance().putString("guide_show_time", today)
                // 显示引导弹窗
                guideDialog = GuideDialog(this)
            }
        }
        // Null when the guide was skipped, so nothing is shown then.
        guideDialog?.show()
    }

    override fun initParams() {
        window.setBackgroundDrawableResource(R.color.white)
        val view = layoutInflater.inflate(R.layout.game_activity_main, null, false)
        // Tracks which lookup is in progress, so the exception at the end names the first view
        // that was missing.
        var missingViewId = R.id.tl_tab
        val tabLayoutView = ViewBindings.findChildViewById<TabLayout>(view, R.id.tl_tab)
        if (tabLayoutView != null) {
            missingViewId = R.id.vp_main
            val pagerView = ViewBindings.findChildViewById<ViewPager2>(view, R.id.vp_main)
            if (pagerView != null) {
                setViewBinding(TabPagerBinding(view as ConstraintLayout, tabLayoutView, pagerView))
                setContentView(getViewBinding().root)
                mainAdapter = MainPagerAdapter(this, tabBeans)

                // 刷新Tab视图：移除多余的Tab，补齐缺少的Tab，再绑定数据
                val tabLayout = getViewBinding().tabs
                // The tab bar's list is replaced wholesale so its indices line up with this
                // activity's tabBeans.
                tabLayout.tabBeans.clear()
                tabLayout.tabBeans.addAll(tabBeans)
                // Surplus children are removed from the front: with 6 existing children and 4
                // tabs, the first 2 go.
                val extraCount = tabLayout.childCount - tabLayout.tabBeans.size
                if (extraCount > 0) {
                    tabLayout.removeViews(0, extraCount)
                }
                for (index in 0 until tabLayout.tabBeans.size) {
                    // Missing tab views are appended one per index: with 2 existing children,
                    // indices 2 and 3 each add an equal-weight TabItemView whose click reports its
                    // own index and bean.
                    if (index == tabLayout.childCount) {
                        val itemView: FrameLayout = TabItemView(tabLayout.context)
                        tabLayout.addView(itemView, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f))
                        itemView.setOnClickListener {
                            tabLayout.onTabItemClickListener?.onTabItemClick(index, tabLayout.tabBeans[index])
                        }
                    }
                    val tabItemView = tabLayout.getChildAt(index) as? TabItemView
                    if (tabItemView != null) {
                        val tab = tabLayout.tabBeans[index]
                        tabItemView.selectIcon = tabItemView.context.getDrawable(tab.selectIcon)
                        tabItemView.unselectIcon = tabItemView.context.getDrawable(tab.unselectIcon)
                        tabItemView.selectTextColor = tabItemView.resources.getColor(tab.selectTextColor)
                        tabItemView.unselectTextColor = tabItemView.resources.getColor(tab.unselectTextColor)
                        tabItemView.tabName = tab.tabName
                        tabItemView.isTabSelected = tab.selected
                        tabItemView.refresh()
                    }
                }

                getViewBinding().pager.adapter = mainAdapter
                // Swiping is off, so pages change only through tab clicks or handleIntent.
                getViewBinding().pager.isUserInputEnabled =  false // 是否可以滚动
                getViewBinding().pager.offscreenPageLimit = 1
                getViewBinding().tabs.onTabItemClickListener = object : OnTabItemClickListener{
                    override fun onTabItemClick(position: Int, tabBean: TabBean) {
                        getViewBinding().tabs.selectTab(position)
                        getViewBinding().pager.currentItem = position
                        // Only the non-home tabs report a click event; a click on home switches
                        // the tab without one.
                        when(tabBean.tabId){
                            "find"->{
                                Analytics.onEvent("main_page_click_tab_find", null)
                            }
                            "welfare"->{
                                Analytics.onEvent("main_page_click_tab_welfare", null)
                            }
                            "mine"->{
                                Analytics.onEvent("main_page_click_tab_mine", null)
                            }
                        }
                    }
                }
                return
            }
        }
        // Reached only when one of the two required views is absent from the inflated layout.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingViewId))
    }

    /**
     * Priority: a positive game_id opens the game detail route and ignores the tab extras;
     * otherwise a missing or empty home_tab_id does nothing; otherwise the first tab whose tabId
     * matches is selected and shown. An unknown tabId changes nothing.
     */
    fun handleIntent(intent: Intent?) {
        if (intent == null){
            return
        }

        // 游戏详情路由跳转
        val gameId = intent.getIntExtra("game_id",0)
        // 首页Tab跳转
        val tabId = intent.getStringExtra("home_tab_id")
        val classifyId = intent.getStringExtra("game_classify_id")

        if (gameId > 0){
            Router.openUrl(this, "https://app.example/activity/game/detail", "game_id", gameId)
        }else if (tabId.isNullOrEmpty()){
            return
        }else {
            // 存在当前id的tab则切换到对应的tab
            tabBeans.forEachIndexed { index, tabBean ->
                if (tabBean.tabId == tabId){
                    getViewBinding().tabs.selectTab(index)
                    getViewBinding().pager.currentItem = index
                    // Without a classify id the tab switch is the whole job; with one, the id goes
                    // to the view model after the tab is already shown.
                    if (classifyId == null){
                        return
                    }
                    val viewModel = getViewModel()
                    viewModel.viewModelScope.launch {
                        viewModel.setClassifyJumpId(classifyId)
                    }
                    return
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onBackPressed() {
        Analytics.report(StatisticsEvent.APP_EXIT)
        MobclickAgent.onKillProcess(this)
        super.onBackPressed()
    }

    override fun onClick(view: View?) {
    }

    override fun onDestroy() {
        // Videos are released and the receiver unregistered before the base teardown, and the
        // guide is dismissed only if it is still showing.
        Jzvd.releaseAllVideos()
        packageReceiver?.let {
            unregisterReceiver(it)
        }
        guideDialog?.let {
            if (it.isShowing){
                it.dismiss()
            }
        }
        super.onDestroy()
    }
}
