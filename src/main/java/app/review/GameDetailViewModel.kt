/*
 * Holds the detail state for one game, chosen by gameId, and publishes server results as shared
 * flows that replay their last value. getGameDetail fetches through the API holder and re-emits
 * each result on gameDetailChannel. likeClick and addReply post an action, then on each response
 * refetch the detail and reload review page 0. Request failures go to handleException inside
 * catch, which ends that flow without reaching the caller. gameId must be set before
 * getGameDetail, otherwise "0" is requested.
 */
package app.review

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.detail.UserApiHolder
import app.data.detail.GameApiHolder
import app.extensions.getFlow
import app.extensions.handleException
import com.belvitec.game.app.bean.GameDetailBean
import com.belvitec.game.app.bean.ReviewItem
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class GameDetailViewModel : ViewModel() {

    var gameId = "0"
    /**
     * Replays the last value, so a page created after the detail arrived (the pager builds its
     * fragments later than the activity asks) still shows it.
     */
    val gameDetailChannel = MutableSharedFlow<GameDetailBean>(replay = 1)
    val gameDetailFlow = gameDetailChannel.asSharedFlow()
    val reviewChannel = MutableSharedFlow<List<ReviewItem>>(replay = 1)
    val reviewFlow = reviewChannel.asSharedFlow()
    val reviews = mutableListOf<ReviewItem>()
    val gameDetailRepo = GameApiHolder()
    val reviewRepo = UserApiHolder()

    /** The next review page the server offered (npi); 0 when there is none. */
    var nextReviewPage = 0

    /**
     * Each call launches its own coroutine, so concurrent calls are not serialized.
     */
    fun loadReviews(page: Int = 0) {
        viewModelScope.launch { loadReviewPage(page) }
    }

    fun getGameDetail() {
        viewModelScope.launch {
            val source = gameDetailRepo.gameApi.getGameDetail(gameId)
            source.getFlow()
                .catch { it.handleException() }
                .collectLatest {
                    // With a replay of one and no extra buffer, emit can suspend until a slow
                    // collector takes the previous value.
                    gameDetailChannel.emit(it)
                }
        }
    }

    fun likeClick(evaluateId: String) {
        viewModelScope.launch {
            val function = reviewRepo.service.likeClick(evaluateId)
            function.getFlow()
                .catch { it.handleException() }
                .collectLatest {
                    // Each success starts two independent launches, so detail and reviews may
                    // arrive in either order.
                    getGameDetail()
                    loadReviews()
                }
        }
    }

    fun addReply(beReplyUid: String, evaluateId: String, content: String?) {
        viewModelScope.launch {
            // A null reply content is sent as an empty string.
            val function = reviewRepo.service.addReply(beReplyUid, evaluateId, content.orEmpty())
            function.getFlow()
                .catch { it.handleException() }
                .collectLatest {
                    getGameDetail()
                    loadReviews()
                }
        }
    }

}
