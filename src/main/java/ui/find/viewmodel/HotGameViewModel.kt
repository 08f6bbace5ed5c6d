/*
 * Exposes hot-game results and a finished flag as SharedFlows with no replay, so only collectors
 * already subscribed at emission time receive a value. refreshData() launches HotGameLoader in
 * viewModelScope, which cancels it when the ViewModel is cleared.
 */
package ui.find.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.FindApi
import com.belvitec.game.app.bean.HotGameBean
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/** The hot-game list of the Find tab; HotGameLoader fills it. */
class HotGameViewModel : ViewModel() {
    val repo = FindApi()

    val hotGameChannel = MutableSharedFlow<HotGameBean>()
    val listFlow = hotGameChannel.asSharedFlow()

    val finishedChannel = MutableSharedFlow<Boolean>()
    val refreshFlow = finishedChannel.asSharedFlow()

    fun refreshData() {
        viewModelScope.launch { HotGameLoader(this@HotGameViewModel).load() }
    }
}
