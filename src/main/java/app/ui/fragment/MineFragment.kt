/*
 * Shows the account tab: a header with avatar, nickname and identity status above a fixed list of
 * action entries. initView builds the adapter and paints the header from the user cached by
 * UserManager. initObserve then starts the login and user observers on the activity-shared
 * UserViewModel and repaints the header each time userFlow emits, while initData fills the list.
 * adapter and viewModel are lateinit and set in initView, so initView has to run before initData
 * and initObserve.
 */
package app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.Analytics
import app.base.BaseFragment
import app.base.UserManager
import app.ui.MineActionAdapter
import binding.MineBinding
import com.bumptech.glide.Glide
import com.belvitec.game.app.R
import com.belvitec.game.app.bean.MineActionItem
import com.belvitec.game.base.bean.UserBean
import image.loadAvatar
import kotlinx.coroutines.launch
import adapter.BaseRecyclerAdapter
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import androidx.viewbinding.ViewBindings.findChildViewById
import app.router.Router.openUrl
import app.main.viewmodel.observeLogin
import app.main.viewmodel.observeUser
import app.main.viewmodel.UserViewModel

class MineFragment : BaseFragment<MineBinding, UserViewModel>(), View.OnClickListener {
	private lateinit var adapter: BaseRecyclerAdapter<MineActionItem, MineActionAdapter.ViewHolder>
	private val items: MutableList<MineActionItem> = mutableListOf()
	private lateinit var itemViewBinder: MineActionAdapter

	override fun initObserve() {
		// Launched in viewModelScope, so these observers live as long as the ViewModel, which is
		// scoped to the activity rather than to this fragment.
		viewModel.viewModelScope.launch { viewModel.observeLogin() }
		viewModel.viewModelScope.launch { viewModel.observeUser() }
		// Collected in the fragment's lifecycleScope, so collection stops with the fragment, and
		// each emitted UserBean redraws the header.
		lifecycleScope.launch {
			viewModel.userFlow.collect { updateUserInfo(it) }
		}
	}

	// 更新用户信息
	fun updateUserInfo(bean: UserBean) {
		// Login state is judged only by a non-empty token.
		val hasLogin = bean.token.length > 0
		if (hasLogin) {
			viewBinding.ivAvatar.loadAvatar(bean.avatar)
			viewBinding.tvNick.text = bean.nickname
			viewBinding.tvReal.visibility = View.VISIBLE
			// A null idCard and an isReal of false or null both show the not-authenticated text.
			val hasReal = bean.idCard?.isReal == true
			val realStrId = if (hasReal) R.string.mine_identity_authenticated else R.string.mine_identity_not_authenticated
			viewBinding.tvReal.setText(realStrId)
		} else {
			// When logged out, the identity label leaves the layout and the avatar falls back to
			// the bundled default image, centre-cropped and then clipped to a circle.
			viewBinding.tvReal.visibility = View.GONE
			Glide.with(viewBinding.ivAvatar)
				.load(R.drawable.game_icon_default_avatar)
				.placeholder(R.drawable.game_base_default_place_holder)
				.transform(CenterCrop(), CircleCrop())
				.into(viewBinding.ivAvatar)
			viewBinding.tvNick.setText(R.string.mine_nick_name_default)
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		val view = inflater.inflate(R.layout.game_fragment_mine, container, false)
		// 逐个查找必需的控件，缺失时抛出异常
		var missingId = R.id.cl_mine_top
		val clMineTop = findChildViewById(view, R.id.cl_mine_top) as ConstraintLayout?
		if (clMineTop != null) {
			missingId = R.id.iv_arrow
			val ivArrow = findChildViewById(view, R.id.iv_arrow) as ImageView?
			if (ivArrow != null) {
				missingId = R.id.iv_avatar
				val ivAvatar = findChildViewById(view, R.id.iv_avatar) as ImageView?
				if (ivAvatar != null) {
					missingId = R.id.rv_mine_action
					val rvMineAction = findChildViewById(view, R.id.rv_mine_action) as RecyclerView?
					if (rvMineAction != null) {
						missingId = R.id.tv_nick
						val tvNick = findChildViewById(view, R.id.tv_nick) as TextView?
						if (tvNick != null) {
							missingId = R.id.tv_real
							val tvReal = findChildViewById(view, R.id.tv_real) as TextView?
							if (tvReal != null) {
								// The cast requires the layout root to be a LinearLayout; any
								// other root throws ClassCastException instead of the missing-view
								// error.
								this.viewBinding = MineBinding(view as LinearLayout, clMineTop, ivArrow, ivAvatar, rvMineAction, tvNick, tvReal)
								return viewBinding.root
							}
						}
					}
				}
			}
		}
		val resourceName = view.resources.getResourceName(missingId)
		throw NullPointerException("Missing required view with ID: $resourceName")
	}

	/**
	 * Appends nine entries to whatever items already holds, since nothing clears the list first.
	 */
	override fun initData() {
		// 初始化列表
		items.add(MineActionItem(R.drawable.game_icon_mine_game, getString(R.string.mine_action_name_mine_games), "https://app.example/activity/minegame2"))
		items.add(MineActionItem(R.drawable.game_icon_mine_coin, getString(R.string.mine_action_name_coin), "https://app.example/activity/minecoin"))
		items.add(MineActionItem(R.drawable.game_icon_mine_coupon, getString(R.string.mine_action_name_coupon), ""))
		items.add(MineActionItem(R.drawable.game_icon_mine_gift, getString(R.string.mine_action_name_gift), ""))
		items.add(MineActionItem(R.drawable.game_icon_mine_check, getString(R.string.mine_action_name_check), ""))
		items.add(MineActionItem(R.drawable.game_icon_mine_kefu, getString(R.string.mine_action_name_customer_service), ""))
		items.add(MineActionItem(R.drawable.game_icon_mine_password, getString(R.string.mine_action_name_change_password), ""))
		items.add(MineActionItem(R.drawable.game_icon_mine_phone, getString(R.string.mine_action_name_rebind_mobile), ""))
		items.add(MineActionItem(R.drawable.game_icon_mine_about, getString(R.string.mine_action_name_about), ""))
		// 通知适配器刷新UI
		adapter.notifyDataSetChanged()
	}

	override fun initView() {
		// 初始化ViewModel
		this.viewModel = ViewModelProvider(requireActivity(), ViewModelProvider.AndroidViewModelFactory(requireActivity().application)).get(UserViewModel::class.java)
		// 初始化适配器
		itemViewBinder = MineActionAdapter()
		// 设置点击事件
		viewBinding.clMineTop.setOnClickListener(this)
		viewBinding.ivAvatar.setOnClickListener(this)
		viewBinding.rvMineAction.layoutManager = LinearLayoutManager(context)
		adapter = BaseRecyclerAdapter(items, itemViewBinder)
		viewBinding.rvMineAction.adapter = adapter
		// 初始化旧数据
		val oldUser = UserManager.instance.loadUser()
		// Paints the header from the locally stored user at once, before userFlow delivers
		// anything.
		updateUserInfo(oldUser)
	}

	override fun onClick(v: View?) {
		when (v?.id) {
			// The header container and the avatar share one action: log the click event, then open
			// the user centre page.
			R.id.cl_mine_top, R.id.iv_avatar -> {
				// 点击跳转到账户信息页面
				Analytics.track("mine_page_click_user_info")
				openUrl(this, "https://app.example/activity/usercenter")
			}
		}
	}

	companion object {
		const val DEFAULT_INDEX = 0
	}
}
