/*
 * Feeds a RecyclerView a single header row that holds a banner carousel and three image tiles.
 * onCreateViewHolder inflates the layout, finds each required child by id and fails fast if one is
 * absent, then wraps them in a GameHomeBannerBinding for a BannerViewHolder. That holder connects
 * the carousel to its own GameBannerAdapter and an indicator, and to a lifecycle observer when it
 * can. onBindViewHolder passes the shared banners list to that carousel adapter and attaches the
 * holder's click listener to the three tiles, so edits to banners show only after the row is bound
 * again.
 */
package app.banner

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.binding.GameHomeBannerBinding
import androidx.viewbinding.ViewBindings
import com.belvitec.game.app.R
import com.belvitec.game.app.bean.Banner
import com.belvitec.game.app.ui.charge.FirstChargeActivity
import com.belvitec.game.app.ui.discount.LowDiscountActivity
import com.belvitec.game.app.ui.gift.LargeCouponActivity
import com.youth.banner.indicator.RectangleIndicator

class HomeBannerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Filled by the caller and read only in onBindViewHolder, which hands it to the carousel
     * adapter.
     */
    val banners = mutableListOf<Banner>()

    /**
     * Always one row, even when banners is empty.
     */
    override fun getItemCount(): Int {
        return 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.game_home_banner_layout, parent, false)
        // Id of the required child view that is looked up next; reported if it is missing
        var missingId = R.id.banner
        // Each nested lookup first moves missingId on, so if iv_648 is absent, for example, the
        // exception below names iv_648 rather than banner.
        val banner = ViewBindings.findChildViewById<com.youth.banner.Banner<*, *>>(view, R.id.banner)
        if (banner != null) {
            missingId = R.id.divider_middle
            val dividerMiddle = ViewBindings.findChildViewById<View>(view, R.id.divider_middle)
            if (dividerMiddle != null) {
                missingId = R.id.iv_648
                val iv648 = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_648)
                if (iv648 != null) {
                    missingId = R.id.iv_first_charge
                    val ivFirstCharge = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_first_charge)
                    if (ivFirstCharge != null) {
                        missingId = R.id.iv_low_discount
                        val ivLowDiscount = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_low_discount)
                        if (ivLowDiscount != null) {
                            // The root of the layout must be a ConstraintLayout; any other root
                            // throws ClassCastException here.
                            val layout = view as ConstraintLayout
                            val binding = GameHomeBannerBinding(
                                layout, banner, dividerMiddle, iv648, ivFirstCharge, ivLowDiscount, 3
                            )
                            return BannerViewHolder(binding)
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns a BannerViewHolder.
        val viewHolder = holder as BannerViewHolder
        viewHolder.adapter.setDatas(banners)
        // One listener serves all three tiles and tells them apart by view id.
        viewHolder.binding.ivFirstCharge.setOnClickListener(viewHolder.clickListener)
        viewHolder.binding.iv648.setOnClickListener(viewHolder.clickListener)
        viewHolder.binding.ivLowDiscount.setOnClickListener(viewHolder.clickListener)
    }

    class BannerViewHolder(val binding: GameHomeBannerBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val itemType = 0
        }

        val context: Context = itemView.context
        /**
         * Starts empty; the real items arrive through setDatas on each bind.
         */
        val adapter = GameBannerAdapter(emptyList<Banner>())

        init {
            binding.banner.adapter = adapter
            binding.banner.setIndicator(RectangleIndicator(binding.root.context))

            (context as? LifecycleOwner)?.also {
                binding.banner.addBannerLifecycleObserver(it)
            }
        }

        // iv_first_charge / iv_648 / iv_low_discount open FirstChargeActivity / LargeCouponActivity /
        // LowDiscountActivity (by class: no route).
        val clickListener: View.OnClickListener = View.OnClickListener { v ->
            val page = when (v.id) {
                R.id.iv_first_charge -> FirstChargeActivity::class.java
                R.id.iv_648 -> LargeCouponActivity::class.java
                else -> LowDiscountActivity::class.java
            }
            // Any id not matched above, iv_low_discount included, opens LowDiscountActivity.
            context.startActivity(Intent(context, page))
        }
    }
}
