/*
 * Closes the nickname screen on any emitted string, ignoring its content.
 */
package com.belvitec.game.app.ui.user

import kotlinx.coroutines.flow.FlowCollector

class NickNameFinishCollector(private val activity: MineNickNameActivity) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        activity.finish()
    }
}
