/*
 * Reports a tapped row to its listener by its adapter position.
 */
package adapter

interface ItemClickListener {
    fun onItemClick(position: Int)
}
