package com.belvitec.game.app.ui.user

import com.belvitec.game.app.bean.MyGiftBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * Puts each emitted page into the adapter. isFirstPage is read from the view model when the value is
 * emitted.
 */
class GiftListCollector(private val activity: MineGiftActivity) : FlowCollector<MyGiftBean> {
    override suspend fun emit(value: MyGiftBean) {
        val adapter = activity.myGiftAdapter
        val isFirstPage = activity.viewModel.isFirstPage
        val list = value.list
        // When the flag is set the current items are replaced instead of appended to
        if (isFirstPage) {
            adapter.gifts.clear()
            // The first page counts from zero again, so the next page can be asked for.
            activity.lastTotalItemCount = 0
        }
        adapter.gifts.addAll(list)
        // A full redraw covers both replacing and appending.
        adapter.notifyDataSetChanged()
    }
}
