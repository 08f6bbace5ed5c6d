/*
 * Builds a three-tab discovery screen by inflating a layout, wrapping its root, pager and tab
 * strip in a PagerTabsBinding, and giving the pager an adapter that creates one child fragment per
 * tab. TabLayoutMediator labels the tabs from the same title array. A KeywordViewModel scoped to
 * the host activity is shared, and any non-null keyword it emits moves the pager to the first tab.
 */
package app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.belvitec.game.app.R
import app.base.BaseFragment
import app.binding.PagerTabsBinding
import app.main.viewmodel.EmptyViewModel
import app.main.viewmodel.KeywordViewModel
import app.ui.classify.ClassifyFragment
import app.ui.classify.HotFragment
import app.ui.classify.NewFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * 发现页面的Fragment
 * 包含三个标签页：分类、新游、热门
 */
class FindFragment : BaseFragment<PagerTabsBinding, EmptyViewModel>() {
    /**
     * Array order sets both the tab count and the labels, so it must match the position mapping in
     * createFragment.
     */
    private val tabTitles = arrayOf("分类", "新游", "热门")
    
    // 使用延迟初始化获取共享ViewModel
    private val viewModelLazy = lazy { 
        // Scoping to requireActivity() returns the instance shared with the activity's other
        // fragments; lazy defers the lookup, since requireActivity() throws before the fragment is
        // attached.
        ViewModelProvider(
            requireActivity(), 
            ViewModelProvider.AndroidViewModelFactory(requireActivity().application)
        ).get(KeywordViewModel::class.java)
    }

    /**
     * A missing pager or tab view throws NullPointerException with the resource name; the inner
     * return exits onCreateView directly.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // 加载发现页布局
        return inflater.inflate(R.layout.game_fragment_find, container, false).also { inflate ->
            // 直接实例化PagerTabsBinding
            val binding = PagerTabsBinding(
                inflate as androidx.constraintlayout.widget.ConstraintLayout,
                inflate.findViewById(R.id.game_vp) ?: throw NullPointerException(
                    "Missing required view with ID: ${inflate.resources.getResourceName(R.id.game_vp)}"
                ),
                inflate.findViewById(R.id.tab) ?: throw NullPointerException(
                    "Missing required view with ID: ${inflate.resources.getResourceName(R.id.tab)}"
                )
            )
            // Must be assigned before the adapter and mediator below read viewBinding.
            viewBinding = binding
            // 设置适配器，创建子Fragment
            viewBinding.viewPager.adapter = object : FragmentStateAdapter(childFragmentManager, lifecycle) {
                override fun getItemCount(): Int = tabTitles.size

                override fun createFragment(position: Int): Fragment {
                    // Every position except 0 and 2, such as 1, yields NewFragment.
                    return when (position) {
                        0 -> ClassifyFragment()
                        2 -> HotFragment()
                        else -> NewFragment()
                    }
                }
            }
            // 连接TabLayout和ViewPager2
            TabLayoutMediator(viewBinding.tabLayout, viewBinding.viewPager) { tab, position ->
                tab.text = tabTitles[position]
            }.attach()
            // 返回根布局
            return viewBinding.root
        }
    }

    override fun initListener() {
        lifecycleScope.launch {
            // collectLatest drops unfinished handling of an older keyword when a newer one
            // arrives.
            viewModelLazy.value.keywordFlow.collectLatest {
                when(it) {
                    null -> {

                    }
                    else -> {
                        // 关键词不为空时切换到第一个标签页（分类）
                        viewBinding.viewPager.setCurrentItem(0)
                    }
                }
            }
        }
    }

    override fun initData() {
        // 当前无需初始化数据
    }

    override fun initView() {
        // 获取并设置共享的ViewModel
        val viewModel = ViewModelProvider(
            requireActivity(), 
            ViewModelProvider.AndroidViewModelFactory(requireActivity().application)
        ).get(EmptyViewModel::class.java)
        // Stored in the base class field, replacing any earlier value.
        this.viewModel = viewModel
    }
}
