/*
 * Shows the welfare tab: a title bar over a list of image banners, each opening its route when
 * tapped. onCreateView binds the views by hand, initView sets up the title bar, list and click
 * handler, and initData fills the banner list. adapter is lateinit and only set in initView, so
 * initData depends on initView having run first.
 */
package app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.ui.WelfareAdapter
import app.binding.TitleBarBinding
import binding.WelfareBinding
import com.belvitec.game.app.R
import com.belvitec.game.app.bean.WelfareItem
import adapter.BaseRecyclerAdapter
import adapter.ItemClickListener
import androidx.viewbinding.ViewBindings.findChildViewById
import app.router.Router.openUrl
import app.main.viewmodel.EmptyViewModel

class WelfareFragment : BaseFragment<WelfareBinding, EmptyViewModel>(), View.OnClickListener {
	private lateinit var adapter: BaseRecyclerAdapter<WelfareItem, WelfareAdapter.ViewHolder>
	private val items: MutableList<WelfareItem> = mutableListOf()
	private lateinit var itemViewBinder: WelfareAdapter

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		val view = inflater.inflate(R.layout.game_fragment_welfare, null, false)
		// 逐个查找必需的控件，缺失时抛出异常
		var missingId = R.id.rv_welfare
		val rvWelfare = findChildViewById(view, R.id.rv_welfare) as RecyclerView?
		if (rvWelfare != null) {
			missingId = R.id.toolbar
			val toolbar = findChildViewById<View>(view, R.id.toolbar)
			if (toolbar != null) {
				// The toolbar is found as a plain View and wrapped with TitleBarBinding so its
				// children can be reached by name.
				val toolbarBinding = TitleBarBinding.bind(toolbar)
				this.viewBinding = WelfareBinding(view as LinearLayout, rvWelfare, toolbarBinding)
				return viewBinding.root
			}
		}
		val resourceName = view.resources.getResourceName(missingId)
		throw NullPointerException("Missing required view with ID: $resourceName")
	}

	override fun initView() {
		// 初始化ViewModel
		this.viewModel = ViewModelProvider(requireActivity(), ViewModelProvider.AndroidViewModelFactory(requireActivity().application)).get(EmptyViewModel::class.java)
		viewBinding.toolbar.rightText.text = getString(R.string.tab_name_welfare)
		(viewBinding.toolbar.icon as View).visibility = View.GONE
		viewBinding.rvWelfare.layoutManager = LinearLayoutManager(context)
		itemViewBinder = WelfareAdapter()
		adapter = BaseRecyclerAdapter(items, itemViewBinder)
		viewBinding.rvWelfare.adapter = adapter
		// The click position indexes items directly, which lines up because the adapter was built
		// on this same list.
		itemViewBinder.listener = object : ItemClickListener {
			override fun onItemClick(position: Int) {
				openUrl(this@WelfareFragment, items[position].router)
			}
		}
	}

	override fun initObserve() {

	}

	override fun onClick(v: View?) {
		when (v?.id) {}
	}

	override fun initData() {
		// Each banner pairs an image with the route opened on tap, and repeated calls append the
		// same three again.
		items.add(WelfareItem(R.drawable.game_recover_tip_img, "https://app.example/activity/recover"))
		items.add(WelfareItem(R.drawable.game_welfare_reward_points, "https://app.example/activity/mall"))
		items.add(WelfareItem(R.drawable.game_save_card_ad_img, "https://app.example/activity/save/card"))
		adapter.notifyDataSetChanged()
	}
}
