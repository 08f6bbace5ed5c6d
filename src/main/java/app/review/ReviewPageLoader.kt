/*
 * Loads one page of a game's reviews into the view model's review list, records the next page to
 * request and re-emits the list to observers.
 */
package app.review

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import app.extensions.getFlow
import app.extensions.getStatusCode
import app.extensions.handleException

suspend fun GameDetailViewModel.loadReviewPage(page: Int) {
    val response = this.gameDetailRepo.gameApi.getGameEvaluate(
        this@loadReviewPage.gameId, page
    )
    response.getFlow().catch {
        it.handleException()
    }.collectLatest {
        // Page 0 clears the list so a reload replaces it; later pages are added after the rows
        // already held.
        if (page == 0) {
            this@loadReviewPage.reviews.clear()
        }
        this@loadReviewPage.reviews.addAll(it.list)
        // The scroll listener requests another page only when this value is above 0.
        nextReviewPage = response.getStatusCode()
        reviewChannel.emit(this@loadReviewPage.reviews)
    }

}
