/*
 * Holds the API holder and the flow the 648 page reads; homeGames is a read-only view of
 * mutableHome648.
 */
package app.ui.gift

import androidx.lifecycle.ViewModel
import app.data.detail.HomeApiHolder
import com.belvitec.game.app.bean.Home648Bean
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** The 648 page's games: getHome648() (Home648Fetcher) emits GET /index/index648 into homeGames. */
class LargeCouponViewModel : ViewModel() {
    val messageService = HomeApiHolder()
    /**
     * No replay: a page emitted before anyone collects is lost.
     */
    val mutableHome648 = MutableSharedFlow<Home648Bean>()
    val homeGames: SharedFlow<Home648Bean> = mutableHome648.asSharedFlow()
}
