/*
 * Shows Trumpet roles in a list dialog. init sets the layout and attaches the single adapter; the
 * page then fills adapter.data and sets selectListener. Each row's tap reports that trumpet and
 * its current adapter position, then dismisses the dialog.
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvitec.game.app.R
import com.belvitec.game.app.bean.Trumpet

/**
 * The role (trumpet = the user's sub-account in a game) picker of the gift and coupon pages. The
 * page fills [trumpets] and [adapter].data; tapping a role tells [selectListener] and closes.
 */
class TrumpetSelectDialog(context: Context) : Dialog(context) {
    fun interface Listener {
        fun onSelected(trumpet: Trumpet?, position: Int)
    }

    var trumpets: List<Trumpet>? = null
    var selectListener: Listener? = null
    /**
     * Property initializers and init blocks run in declaration order, so adapter exists before
     * init hands it to the RecyclerView.
     */
    val adapter = TrumpetAdapter()

    init {
        setContentView(R.layout.game_dialog_trumpet_select)
        findViewById<RecyclerView>(R.id.rv_trumpet).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@TrumpetSelectDialog.adapter
        }
    }

    inner class TrumpetAdapter : RecyclerView.Adapter<TrumpetAdapter.Holder>() {
        /**
         * Assigning data does not notify the adapter, so after the list is shown the caller must
         * call a notify method for the rows to change. A null list shows zero rows.
         */
        var data: List<Trumpet>? = null

        inner class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

        override fun getItemCount() = data?.size ?: 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
            LayoutInflater.from(parent.context).inflate(R.layout.game_dialog_trumpet_item, parent, false) as TextView
        )

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val trumpet = data?.get(position)
            holder.text.text = trumpet?.name
            holder.text.setOnClickListener {
                // trumpet is captured at bind time, but the position is read at tap time; it can
                // be RecyclerView.NO_POSITION (-1) if the row has been detached from the adapter.
                selectListener?.onSelected(trumpet, holder.bindingAdapterPosition)
                dismiss()
            }
        }
    }
}
