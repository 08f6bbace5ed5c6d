package app.review

import com.belvitec.game.app.bean.ReviewItem

/**
 * Taps on a review row: the comment icon (primary), the like icon (secondary) and the
 * "共N条回复>" label of its replies.
 */
interface ReviewActionHandler {
    fun onPrimaryAction(item: ReviewItem)

    fun onSecondaryAction(item: ReviewItem)

    fun loadMoreReplies(item: ReviewItem)
}
