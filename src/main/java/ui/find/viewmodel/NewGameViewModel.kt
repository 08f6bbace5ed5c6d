/*
 * New-game results and the finished flag travel through SharedFlows without replay, so values
 * emitted before a collector subscribes are lost to it. refreshData() runs NewGameLoader in
 * viewModelScope, which ends it when the ViewModel is cleared.
 */
package ui.find.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.FindApi
import com.belvitec.game.app.bean.NewGameBean
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/** The new-game list of the Find tab; NewGameLoader fills it. */
class NewGameViewModel : ViewModel() {
    val repo = FindApi()

    val newGameChannel = MutableSharedFlow<NewGameBean>()
    val listFlow = newGameChannel.asSharedFlow()

    val finishedChannel = MutableSharedFlow<Boolean>()
    val refreshFlow = finishedChannel.asSharedFlow()

    fun refreshData() {
        viewModelScope.launch { NewGameLoader(this@NewGameViewModel).load() }
    }
}
