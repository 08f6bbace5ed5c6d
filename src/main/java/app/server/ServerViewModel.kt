/*
 * loadServerPage launches ServerListFetch in viewModelScope, so the fetch is cancelled when the
 * ViewModel is cleared.
 */
package app.server

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.detail.GameApiHolder
import com.belvitec.game.app.bean.ServerPageBean
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/** The server page of one game, loaded by [ServerListFetch]. */
class ServerViewModel : ViewModel() {
    val sourceHolder = lazy { GameApiHolder() }
    /**
     * Replay 1 gives a late collector the last page.
     */
    val pages = MutableSharedFlow<ServerPageBean>(replay = 1)

    fun loadServerPage(gameId: String) {
        viewModelScope.launch { ServerListFetch(this@ServerViewModel, gameId)() }
    }
}
