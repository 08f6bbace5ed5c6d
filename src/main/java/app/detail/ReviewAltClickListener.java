/*
 * Click listener bound to one review item that turns a tap into a like or a reply callback on the
 * review action handler, chosen by the action code fixed when the listener is built.
 */
package app.detail;

import android.view.View;

import app.review.ReviewActionHandler;

import com.belvitec.game.app.bean.ReviewItem;

/**
 * Mirror of ReviewClickListener: action 0 calls onLikeClick and every other value calls
 * onReplyClick. A null handler ignores the click.
 */
public final class ReviewAltClickListener implements View.OnClickListener {
    public final int action;
    public final ReviewActionHandler handler;
    public final ReviewItem reviewItem;

    /**
     * The handler, item and action are final, so the view's behaviour stays tied to this item
     * until a new listener is set.
     */
    public ReviewAltClickListener(ReviewActionHandler handler, ReviewItem reviewItem, int action) {
        this.action = action;
        this.handler = handler;
        this.reviewItem = reviewItem;
    }

    @Override
    public final void onClick(View view) {
        // The stored item is passed to the handler as it is, including null.
        switch (action) {
            case 0: {
                ReviewActionHandler handler = this.handler;
                ReviewItem reviewItem = this.reviewItem;
                if (handler != null) {
                    handler.onLikeClick(reviewItem);
                }
                return;
            }
            default: {
                ReviewActionHandler handler = this.handler;
                ReviewItem reviewItem = this.reviewItem;
                if (handler != null) {
                    handler.onReplyClick(reviewItem);
                }
                return;
            }
        }
    }
}
