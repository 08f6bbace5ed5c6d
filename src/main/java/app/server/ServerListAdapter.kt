/*
 * Draws one server row per item. createViewHolder inflates the row layout and keeps its two text
 * views, and bind copies the Server's name and time into them.
 */
package app.server

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import adapter.AdapterDelegate
import com.belvitec.game.app.R
import com.belvitec.game.app.bean.Server

/** Rows of the server page: the server's name and its opening time. */
class ServerListAdapter : AdapterDelegate {
    class ServerViewHolder(view: android.view.View) : RecyclerView.ViewHolder(view) {
        val tvName: TextView = view.findViewById(R.id.tv_name)
        val tvTime: TextView = view.findViewById(R.id.tv_time)
    }

    /**
     * attachToRoot is false because the RecyclerView adds the row itself.
     */
    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ServerViewHolder(inflater.inflate(R.layout.game_server_item_layout, parent, false))

    override fun bind(item: Any?, holder: RecyclerView.ViewHolder, position: Int, itemCount: Int) {
        // Items must be Server and holders must come from createViewHolder; anything else throws
        // ClassCastException.
        val server = item as Server
        holder as ServerViewHolder
        holder.tvName.text = server.name
        holder.tvTime.text = server.time
    }
}
