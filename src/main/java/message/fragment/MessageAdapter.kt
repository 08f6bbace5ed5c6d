/*
 * Renders Message rows for one message tab. createViewHolder inflates the row once per holder and
 * collects its views into the nested Binding. bind fills the title, content and time, shows the
 * unread dot from isRead, and installs an ActionClickListener carrying the message, the holder,
 * this delegate and the constant 1.
 */
package message.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import adapter.AdapterDelegate
import app.download.ActionClickListener
import com.belvitec.game.app.R
import com.belvitec.game.app.bean.Message

/** Message kinds in tab order of ActionClickListener (API types 1, 2 and 3). */
enum class MessageType { SYSTEM, REPLY, LIKE }

/** Rows of one message tab: title, content, time and an unread dot; a tap marks the message read and opens it. */
class MessageAdapter(@JvmField val messageType: MessageType) : AdapterDelegate {
    @JvmField
    val tag = "MessageAdapter"

    /**
     * Collects the row's views in place of a generated binding; root is the inflated row and
     * becomes the holder's itemView.
     */
    class Binding(val root: LinearLayout, val title: TextView, val content: TextView, val time: TextView, @JvmField val unreadDot: AppCompatImageView)

    class ViewHolder(@JvmField val binding: Binding) : RecyclerView.ViewHolder(binding.root)

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        /**
         * The row layout's root must be a LinearLayout or this cast fails.
         */
        val view = inflater.inflate(R.layout.game_message_item, parent, false) as LinearLayout
        return ViewHolder(Binding(view, view.findViewById(R.id.tv_title), view.findViewById(R.id.tv_content),
            view.findViewById(R.id.tv_time), view.findViewById(R.id.iv_unread)))
    }

    override fun bind(item: Any?, holder: RecyclerView.ViewHolder, position: Int, itemCount: Int) {
        val msg = item as Message
        val vh = holder as ViewHolder
        vh.binding.title.text = msg.title
        vh.binding.content.text = msg.content
        vh.binding.time.text = msg.time
        // Both branches set visibility, so a holder recycled from an unread row does not keep a
        // stale dot.
        vh.binding.unreadDot.visibility = if (msg.isRead) android.view.View.GONE else android.view.View.VISIBLE
        // A new listener replaces the previous one on every bind, so a recycled row acts on the
        // message it now shows.
        vh.itemView.setOnClickListener(ActionClickListener(msg, vh, this, 1))
    }
}
