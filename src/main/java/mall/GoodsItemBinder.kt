/*
 * Turns Good items into points-mall rows for an AdapterDelegate list. createViewHolder inflates
 * the row and caches its three text views once per holder, and bind fills the name and cost and
 * routes the exchange tap to listener.
 */
package mall

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import adapter.AdapterDelegate
import com.belvitec.game.app.R
import com.belvitec.game.app.bean.Good

/** Rows of the points mall: name, points it costs and an exchange button. */
class GoodsItemBinder : AdapterDelegate {
    var listener: ExchangeListener? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tv_name)
        val consume: TextView = view.findViewById(R.id.tv_consume)
        val exchange: TextView = view.findViewById(R.id.tv_exchange)
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        Holder(inflater.inflate(R.layout.game_mall_goods_item, parent, false))

    override fun bind(item: Any?, holder: RecyclerView.ViewHolder, position: Int, itemCount: Int) {
        // An unchecked cast: a non-Good item throws ClassCastException here.
        val good = item as Good
        holder as Holder
        holder.name.text = good.name
        // The cost goes in as the argument of the savecard_mall_consume format string.
        holder.consume.text = holder.itemView.context.getString(R.string.savecard_mall_consume, good.consume)
        // listener is read when the button is tapped, not when the row is bound, so a listener set
        // after the rows appear still applies. With none set, a tap does nothing. Rebinding
        // replaces the click handler, so a recycled row acts on its current good.
        holder.exchange.setOnClickListener { listener?.onExchange(good) }
    }
}
