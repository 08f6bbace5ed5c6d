/*
 * Shows a category list beside a ViewPager2 with one page per category, both filled from the
 * activity-scoped ClassifyViewModel. Each non-null classifies emission marks the default item
 * checked, refills the list and replaces the pager adapter. A second coroutine takes a category ID
 * from the activity's KeywordViewModel and passes the matching index to selectClassify, which
 * keeps the list highlight and the pager page in step.
 */
package app.ui.classify

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.base.BaseFragment
import app.binding.RecyclerPagerBinding
import app.find.adapter.ClassifyAdapter
import ui.find.viewmodel.ClassifyViewModel
import app.main.viewmodel.KeywordViewModel
import com.belvitec.game.app.R
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * 发现-分类Fragment
 * */
class ClassifyFragment : BaseFragment<RecyclerPagerBinding, ClassifyViewModel>() {
    companion object {
        const val defaultPosition = 0 //默认选中的位置
    }

    /**
     * 与Activity共享的ViewModel
     * */
    private val findViewModel by lazy { ViewModelProvider(requireActivity(), ViewModelProvider.AndroidViewModelFactory(requireActivity().application)).get(KeywordViewModel::class.java) }
    /**
     * Created in initView; selectClassify and both collectors read it, so initView must run before
     * them.
     */
    private lateinit var adapter: ClassifyAdapter

    /**
     * @param position 以0开始的索引
     * */
    fun selectClassify(position: Int){
        // Does nothing until categories have loaded; checked flags are written into the
        // ViewModel's own item objects.
        val newValue = viewModel.classifies.value ?: return
        //设置选中的checked属性，如果与position一致则为true
        for(i in 0 until newValue.list.size) {
            // With position 5 and 3 categories, every flag ends up false.
            newValue.list[i].checked = i == position
        }
        //刷新分类列表
        adapter.classifyItems.clear()
        adapter.classifyItems.addAll(newValue.list)
        // The whole list is rebound because any item's checked state may have changed; the page
        // switch after this jumps without animation.
        adapter.notifyDataSetChanged()
        //切换到对应的分类页
        viewBinding.viewPager.setCurrentItem(position, false)
    }

    override fun initData() {
        // Scoped to the activity, so the loaded categories are shared with it and outlive this
        // fragment's view.
        viewModel = ViewModelProvider(requireActivity(), ViewModelProvider.AndroidViewModelFactory(requireActivity().application)).get(ClassifyViewModel::class.java)
        viewModel.load()
    }
    override fun initView() {
        adapter = ClassifyAdapter()
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        viewBinding.recyclerView.adapter = adapter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(R.layout.game_fragment_classify, container, false)
        // i tracks the ID being looked up, so the exception names the missing view.
        var i = R.id.classify_name_list
        val classifyGameList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.classify_name_list)
        if (classifyGameList != null) {
            i = R.id.game_vp
            val gameView = ViewBindings.findChildViewById<ViewPager2>(view, R.id.game_vp)
            if (gameView != null) {
                viewBinding = RecyclerPagerBinding(
                    view as ConstraintLayout,
                    classifyGameList,
                    gameView
                )
                return viewBinding.root
            }
        }
        val name: String = view.getResources().getResourceName(i)
        throw NullPointerException("Missing required view with ID: ".plus(name))
    }

    override fun initListener() {
        //监听ClassifyViewModel的分类数据，收到数据初始化
        lifecycleScope.launch {
            val position: Int = defaultPosition
            // Every emission recreates the pager adapter, rebuilding the pages from the new data.
            viewModel.classifies.collect {
                if (it != null) {
                    //默认选中此位置
                    it.list.getOrNull(position)?.checked = true
                    //分类列表
                    adapter.classifyItems.clear()
                    adapter.classifyItems.addAll(it.list)
                    adapter.notifyDataSetChanged()
                    viewBinding.viewPager.adapter = ClassifyPagerAdapter(it, childFragmentManager, lifecycle)
                    adapter.listener = ClassifyPageListener(this@ClassifyFragment)
                }
            }
        }
        //监听Activity传过来的分类ID，跳转到对应的条目
        lifecycleScope.launch {
            // An ID that arrives before categories load is dropped, not retried; the break makes
            // the first matching category win, and an unknown ID changes nothing.
            findViewModel.keywordFlow.collectLatest {
                //分类数据还未加载时忽略
                val newValue = viewModel.classifies.value ?: return@collectLatest
                for(i in 0 until newValue.list.size) {
                    if(newValue.list[i].id == it) {
                        //切换pager
                        selectClassify(i)
                        break
                    }
                }
            }
        }
    }
}
