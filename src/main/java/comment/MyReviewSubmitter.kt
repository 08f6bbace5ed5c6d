package comment

import app.comment.CommentViewModel
import app.comment.OSSManager
import app.extensions.ToastUtil
import app.extensions.getFlow
import app.extensions.handleException
import app.splash.initOss
import com.belvitec.game.app.bean.CommentImageBean
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import java.util.UUID

/**
 * Publishes the review: local photos go to OSS first (with an OSS token from the server), then the
 * score, text and photo URLs (comma-separated) go to commitReview. loadingChannel gets true on
 * success and false on any failure, whose message is shown.
 */
suspend fun submitMyReview(
    images: List<CommentImageBean>,
    viewModel: CommentViewModel,
    gameId: Int,
    score: Int,
    evaluate: String
) {
    val service = viewModel.repository.service
    try {
        val urls = mutableListOf<String>()
        if (images.any { it.isLocal }) {
            val token = service.getOSSToken(1).getFlow().first()
            ensureOss()
            for (image in images) {
                if (!image.isLocal) {
                    urls.add(image.url)
                    continue
                }
                val name = UUID.randomUUID().toString() + ".jpg"
                val fileName = OSSManager.uploadFile(1, image.url, token, name).getOrThrow()
                urls.add(token.url.trimEnd('/') + "/" + token.path.trimEnd('/') + "/" + fileName)
            }
        } else {
            images.forEach { urls.add(it.url) }
        }
        service.commitReview(gameId, score, evaluate, urls.joinToString(",")).getFlow().first()
        viewModel.loadingChannel.emit(true)
    } catch (e: Throwable) {
        if (!handleException(e)) ToastUtil.show("发布失败")
        viewModel.loadingChannel.emit(false)
    }
}

/**
 * The OSS client is built by the splash's initOss for the signed-in user; where it is not built
 * yet (or no splash ran), it is built here the same way.
 */
private suspend fun ensureOss() {
    if (OSSManager.isReady) return
    coroutineScope {
        val job = launch { initOss() }
        withTimeoutOrNull(5000) { while (!OSSManager.isReady) delay(20) }
        job.cancel()
    }
}
