/*
 * Shows the activated card page: a four-column card grid plus count and validity labels, refreshed
 * from the shared view model's saveCardFlow. onCreateView binds the views by hand and assigns
 * viewBinding. initView and initObserve read viewBinding, so they depend on onCreateView having
 * run first. initView connects the grid adapter, the underlined renew link and card taps. A tap
 * sends the card either to receiveSaveCard or to the inherited pay dialog, depending on the card's
 * state.
 */
package app.savecard

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import adapter.BaseRecyclerAdapter
import app.binding.FragmentActivatedBinding
import util.DimensionUtils
import app.ui.GridSpacingDecoration
import com.belvitec.game.app.R
import com.belvitec.game.app.bean.Economize
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * 功能: 已激活补签卡
 */
class ActivatedCardFragment : WebPayFragment<FragmentActivatedBinding>() {

    companion object {
        const val DEFAULT_FLAG2 = 0
    }

    /**
     * Holds the tap listener assigned in initView; the adapter is built around this same instance.
     */
    private lateinit var itemViewBinder: SaveCardAdapter
    /**
     * Created with null initial data; cards arrive later through update calls in initObserve.
     */
    private lateinit var adapter: BaseRecyclerAdapter<Economize, SaveCardAdapter.ViewHolder>

    override fun initView() {
        itemViewBinder = SaveCardAdapter()
        adapter = BaseRecyclerAdapter(null, itemViewBinder)
        viewBinding.rvSaveCard.apply {
            // The decoration below repeats the span count of 4, so the column count must be
            // changed in both places together.
            layoutManager = GridLayoutManager(requireContext(), 4)
            addItemDecoration(GridSpacingDecoration(4, DimensionUtils.dpToPx(8), false))
            // The qualified this selects the fragment's adapter field, because inside apply a bare
            // adapter would refer to the RecyclerView's own property.
            adapter = this@ActivatedCardFragment.adapter
        }

        viewBinding.tvRenew.run {
            // OR-ing in the underline bit keeps whatever paint flags the view already had.
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            setOnClickListener {
                showPayDialog()
            }
        }

        itemViewBinder.listener = object: EconomizeListener {
            override fun onEconomizeSelected(economize: Economize) {
                // States 0 and 2 send the card id as a string to receiveSaveCard (id 15 becomes
                // "15"). State 4 opens the payment dialog. Any other state is ignored.
                when(economize.state) {
                    0, 2 -> {
                        viewModel.receiveSaveCard(economize.id.toString())
                    }
                    4 -> {
                        showPayDialog()
                    }
                }
            }
        }
    }

    /**
     * Looks up the eight required children in a fixed order and advances id before each lookup, so
     * a null result leaves id pointing at exactly the missing view. viewBinding is assigned and
     * its root returned only when all eight are found.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.game_fragment_activated, container, false)
        // 当前查找的控件 id，找不到时用于报错
        var id = R.id.buqiab_bg
        val buqiabBg = ViewBindings.findChildViewById<View>(view, R.id.buqiab_bg)
        if (buqiabBg != null) {
            id = R.id.iv_buqian_title
            val ivBuqianTitle = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_buqian_title)
            if (ivBuqianTitle != null) {
                id = R.id.iv_save_card_title
                val ivSaveCardTitle = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_save_card_title)
                if (ivSaveCardTitle != null) {
                    id = R.id.rv_save_card
                    val rvSaveCard = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_save_card)
                    if (rvSaveCard != null) {
                        id = R.id.tv_buqian_button
                        val tvBuqianButton = ViewBindings.findChildViewById<TextView>(view, R.id.tv_buqian_button)
                        if (tvBuqianButton != null) {
                            id = R.id.tv_buqian_num
                            val tvBuqianNum = ViewBindings.findChildViewById<TextView>(view, R.id.tv_buqian_num)
                            if (tvBuqianNum != null) {
                                id = R.id.tv_renew
                                val tvRenew = ViewBindings.findChildViewById<TextView>(view, R.id.tv_renew)
                                if (tvRenew != null) {
                                    id = R.id.tv_validity_date
                                    val tvValidityDate = ViewBindings.findChildViewById<TextView>(view, R.id.tv_validity_date)
                                    if (tvValidityDate != null) {
                                        // The layout root must be a ScrollView; otherwise this
                                        // cast throws.
                                        viewBinding = FragmentActivatedBinding(view as ScrollView, buqiabBg, ivBuqianTitle, ivSaveCardTitle, rvSaveCard, tvBuqianButton, tvBuqianNum, tvRenew, tvValidityDate)
                                        return viewBinding.root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if tv_renew is missing, id was last set to R.id.tv_renew, so the message names
        // that resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initObserve() {
        // The superclass starts the payFlow collector; this method adds a second coroutine for
        // card data.
        super.initObserve()
        lifecycleScope.launch {
            // With collectLatest, a newer emission cancels a block still running for an older one.
            viewModel.saveCardFlow.collectLatest { saveCard ->
                adapter.update(saveCard.economize)
                // Fills the resource's format placeholders with countersign, and the next line
                // does the same with limitTime; String.format uses the default locale.
                viewBinding.tvBuqianNum.text = String.format(getString(R.string.save_card_page_buqian_num), saveCard.countersign)
                viewBinding.tvValidityDate.text = String.format(getString(R.string.save_card_page_limit_time), saveCard.limitTime)
            }
        }
    }
}
