/*
 * Fetches a page of replies for one review, puts them on the matching entry of the view model's
 * review list, then re-emits the whole list on reviewChannel so observers redraw it.
 */
package app.review

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import app.extensions.getFlow
import app.extensions.handleException

suspend fun GameDetailViewModel.loadReplies(reviewId: Int, pageIndex: Int) {
    this@loadReplies.gameDetailRepo.gameApi.getReplyList(
        reviewId.toString(), pageIndex
    ).getFlow().catch {
        it.handleException()
    }.collectLatest {
        this@loadReplies.reviews.forEach { item ->
            if (item.id == reviewId)
                // The fetched page replaces the entry's replies rather than adding to them.
                item.reply = it.list
        }
        this@loadReplies.reviewChannel.emit(this@loadReplies.reviews)
    }
}
