/*
 * Shows each RecoverBean in items as a row inflated from game_recover_item. A tap on a row's state
 * label hands that row's bean to onItemClickListener. Binding joins the game name with its suffix
 * and writes both amounts on one line.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvitec.game.app.R
import com.belvitec.game.app.bean.RecoverBean

/** Rows of the recovery page: game, sub-account, amounts and a 回收 (state 0) or 赎回 button. */
class RecoverListAdapter : RecyclerView.Adapter<RecoverListAdapter.ViewHolder>() {
    /**
     * Nothing in this adapter notifies on change, so whoever edits this list must call a notify
     * method for the rows to update.
     */
    val items = mutableListOf<RecoverBean>()
    var onItemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(bean: RecoverBean)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val gameName: TextView = view.findViewById(R.id.tv_game_name)
        val trumpetName: TextView = view.findViewById(R.id.tv_trumpet_name)
        val money: TextView = view.findViewById(R.id.tv_money)
        val state: TextView = view.findViewById(R.id.tv_state)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.game_recover_item, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = items[position]
        holder.gameName.text = bean.gameName + bean.suffix
        holder.trumpetName.text = bean.trumpetName
        holder.money.text = "充值${bean.money}  回收${bean.recoveryMoney}平台币"
        holder.state.text = if (bean.state == 0) "回收" else "赎回"
        // The listener is read at tap time, so one set after binding still fires; while it is null
        // the tap does nothing.
        holder.state.setOnClickListener { onItemClickListener?.onItemClick(bean) }
    }
}
