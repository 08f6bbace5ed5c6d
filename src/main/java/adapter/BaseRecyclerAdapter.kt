package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter whose rows come from [delegate]. The list passed in is kept (not copied), so a
 * caller that adds to it and calls notifyDataSetChanged sees the rows. With a [comparator], a new
 * list is applied by DiffUtil; without one, by notifyDataSetChanged.
 */
open class BaseRecyclerAdapter<T, VH : RecyclerView.ViewHolder> @JvmOverloads constructor(
    items: MutableList<T>? = null,
    private val delegate: AdapterDelegate,
    private val comparator: ItemComparator<T>? = null
) : RecyclerView.Adapter<VH>() {

    val items: MutableList<T> = items ?: ArrayList()

    interface ItemComparator<T> {
        fun areItemsTheSame(oldItem: T?, newItem: T?): Boolean

        fun areContentsTheSame(oldItem: T?, newItem: T?): Boolean
    }

    /** Replaces the rows; null clears them. */
    fun setData(list: List<T>?) {
        val old = ArrayList(items)
        val new = if (list == null) ArrayList() else ArrayList(list)
        items.clear()
        items.addAll(new)
        val diff = comparator
        if (diff == null) {
            notifyDataSetChanged()
            return
        }
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = new.size
            override fun areItemsTheSame(oldPos: Int, newPos: Int) = diff.areItemsTheSame(old[oldPos], new[newPos])
            override fun areContentsTheSame(oldPos: Int, newPos: Int) = diff.areContentsTheSame(old[oldPos], new[newPos])
        }).dispatchUpdatesTo(this)
    }

    fun setItems(list: List<T>?) = setData(list)

    fun submitList(list: List<T>?) = setData(list)

    fun updateItems(list: List<T>?) = setData(list)

    fun update(list: List<T>?) = setData(list)

    override fun getItemCount(): Int = items.size

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        delegate.createViewHolder(LayoutInflater.from(parent.context), parent, viewType) as VH

    override fun onBindViewHolder(holder: VH, position: Int) {
        delegate.bind(items[position], holder, position, itemCount)
    }
}
