package app.review

import com.belvitec.game.app.bean.ReviewItem

/**
 * Taps on a review row: the comment icon (onReplyClick), the like icon (onLikeClick) and the
 * "共N条回复>" label of its replies.
 */
interface ReviewActionHandler {
    fun onReplyClick(item: ReviewItem)

    fun onLikeClick(item: ReviewItem)

    fun loadMoreReplies(item: ReviewItem)
}
