package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Makes and fills the rows of a [BaseRecyclerAdapter].
 */
interface AdapterDelegate {
    fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    fun bind(item: Any?, holder: RecyclerView.ViewHolder, position: Int, itemCount: Int)
}
