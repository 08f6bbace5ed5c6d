package gift

import android.content.ClipData
import android.content.ClipboardManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import adapter.AdapterDelegate
import app.extensions.ToastUtil
import com.belvitec.game.app.R
import com.belvitec.game.app.bean.Gift

/** What a gift row asks of its page. */
interface OnGiftClickListener {
    fun onReceive(gift: Gift)
}

/**
 * Rows of the gift page: name, content, how many are left, and one button. A gift not yet received
 * offers "receive" ([onGiftClickListener]); a received one shows its key and copies it to the
 * clipboard.
 */
class GiftItemBinder : AdapterDelegate {
    var onGiftClickListener: OnGiftClickListener? = null

    class GiftItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvName: TextView = view.findViewById(R.id.tv_name)
        val tvContent: TextView = view.findViewById(R.id.tv_content)
        val tvSurplus: TextView = view.findViewById(R.id.tv_surplus)
        val tvKey: TextView = view.findViewById(R.id.tv_key)
        val tvReceive: TextView = view.findViewById(R.id.tv_receive)
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        GiftItemHolder(inflater.inflate(R.layout.game_gift_page_item_layout, parent, false))

    override fun bind(item: Any?, holder: RecyclerView.ViewHolder, position: Int, itemCount: Int) {
        val gift = item as Gift
        holder as GiftItemHolder
        val context = holder.itemView.context
        holder.tvName.text = gift.name
        holder.tvContent.text = gift.content
        holder.tvSurplus.text = context.getString(R.string.game_gift_page_surplus_text, gift.surplusSum)
        holder.tvKey.visibility = if (gift.isReceive) View.VISIBLE else View.GONE
        holder.tvKey.text = context.getString(R.string.game_gift_page_key_text, gift.key)
        if (gift.isReceive) {
            holder.tvReceive.setText(R.string.game_gift_page_copy_text)
            holder.tvReceive.setOnClickListener { v ->
                // Copy the gift key to the clipboard; failures are ignored.
                try {
                    val clipboard = v.context.getSystemService("clipboard") as ClipboardManager
                    clipboard.setPrimaryClip(ClipData.newPlainText(null, gift.key))
                    ToastUtil.show(v.context.getString(R.string.game_gift_page_copy_success_text))
                } catch (e: Exception) {
                }
            }
        } else {
            holder.tvReceive.setText(R.string.game_common_text_receive)
            holder.tvReceive.setOnClickListener { onGiftClickListener?.onReceive(gift) }
        }
    }
}
