/*
 * Shows the save card activation page. It builds its view binding by hand from the inflated
 * layout. It shows the 7-day and 30-day prices with a fixed-size first character, fills the rule
 * text with the prohibited games from viewModel.saveCardFlow, and opens the pay dialog when the
 * activate view is tapped. initView and initObserve are WebPayFragment overrides, so that base
 * class decides when they run; both read viewBinding, which only onCreateView assigns.
 */
package app.savecard

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.lifecycle.lifecycleScope
import app.binding.InactivatedBinding
import com.belvitec.game.app.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import util.DimensionUtils

class InactivatedFragment : WebPayFragment<InactivatedBinding>() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false, so the fragment framework adds the returned view to the container
        // itself.
        val view = inflater.inflate(R.layout.game_fragment_inactivated, container, false)

        // Looks up a required child view and fails with its resource name when it is absent
        fun <T : View> requireChild(id: Int): T =
            view.findViewById<T>(id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

        // Every child is looked up here, so a layout missing any of these ids fails at once,
        // before initView or initObserve touch the binding. The root must be a ScrollView or the
        // cast throws ClassCastException.
        viewBinding =
            InactivatedBinding(
                rootView = view as ScrollView,
                itemLeftBg = requireChild(R.id.item_left_bg),
                itemRightBg = requireChild(R.id.item_right_bg),
                ivSaveCardTitle = requireChild(R.id.iv_save_card_title),
                topBg = requireChild(R.id.top_bg),
                tvActivate = requireChild(R.id.tv_activate),
                tvItemLeftDay = requireChild(R.id.tv_item_left_day),
                tvItemLeftDesc = requireChild(R.id.tv_item_left_desc),
                tvItemLeftPrice = requireChild(R.id.tv_item_left_price),
                tvItemRightDay = requireChild(R.id.tv_item_right_day),
                tvItemRightDesc = requireChild(R.id.tv_item_right_desc),
                tvItemRightPrice = requireChild(R.id.tv_item_right_price),
                tvRule = requireChild(R.id.tv_rule),
                tvRuleTitle = requireChild(R.id.tv_rule_title),
            )
        return viewBinding.root
    }

    override fun initObserve() {
        super.initObserve()
        lifecycleScope.launch {
            // The rule text is rebuilt from scratch for each status value, so names from an
            // earlier value never pile up.
            viewModel.saveCardFlow.collectLatest {
                val prefix = getString(R.string.save_card_page_rule)
                val stringBuilder = StringBuilder()
                // Each prohibited game name is wrapped in 《》; for example ["A", "B"] gives 《A》《B》
                // after the prefix, and an empty list leaves only the prefix.
                it.prohibitGame.forEach { game ->
                    stringBuilder.append("《$game》")
                }
                val text = stringBuilder.toString()
                viewBinding.tvRule.text = prefix + text
            }
        }
    }

    override fun initView() {
        viewBinding.tvItemLeftPrice.text =
            buildPriceText(R.string.save_card_page_7day_price)
        viewBinding.tvItemRightPrice.text =
            buildPriceText(R.string.save_card_page_30day_price)
        viewBinding.tvActivate.setOnClickListener { showPayDialog() }
    }

    /**
     * The span end of 1 is exclusive, so only index 0 is resized, to DimensionUtils.dpToPx(12)
     * pixels. An empty price string would make setSpan throw IndexOutOfBoundsException.
     */
    fun buildPriceText(textRes: Int): SpannableStringBuilder {
        val priceText = getString(textRes)
        val spannableStringBuilder = SpannableStringBuilder(priceText)
        // The first character is drawn at a fixed size of 12
        val unitSpan = AbsoluteSizeSpan(DimensionUtils.dpToPx(12))
        spannableStringBuilder.setSpan(
            unitSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableStringBuilder
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
