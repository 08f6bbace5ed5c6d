/*
 * Closes the password screen on any emitted message, ignoring its text.
 */
package com.belvitec.game.app.ui.user

import kotlinx.coroutines.flow.FlowCollector

class PwdFinishCollector(private val activity: MineModifyPwdActivity) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        activity.finish()
    }
}
