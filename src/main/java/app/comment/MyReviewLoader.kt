/*
 * Requests the review for the given game id from the service and emits each result into
 * reviewChannel, passing any failure to handleException.
 */
package app.comment

import app.extensions.getFlow
import app.extensions.handleException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest

internal suspend fun CommentViewModel.loadMyReview(gameId : Int) {
    repository.service.getMyReview(gameId).getFlow().catch {
        handleException(it)
    }.collectLatest {
        reviewChannel.emit(it)
    }
}
