/*
 * Stops the gift list's refresh spinner on every result, whether the emitted value is true or
 * false.
 */
package com.belvitec.game.app.ui.user

import kotlinx.coroutines.flow.FlowCollector

class RefreshStateCollector(private val activity: MineGiftActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.viewBinding.refreshLayout.isRefreshing = false
    }
}
