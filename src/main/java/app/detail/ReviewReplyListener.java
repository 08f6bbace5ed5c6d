/*
 * Passes a reply list's load-more tap to the handler given at construction, calling
 * loadMoreReplies with that review, and does nothing while the handler is null.
 */
package app.detail;

import app.review.ReviewActionHandler;

import com.belvitec.game.app.bean.ReviewItem;
import com.belvitec.game.app.ui.widget.reply.ReplyListView;

public final class ReviewReplyListener implements ReplyListView.LoadMoreClickListener {
    
    public final ReviewActionHandler clickHandler;
    
    public ReviewReplyListener(ReviewActionHandler clickHandler) {
        this.clickHandler = clickHandler;
    }
    
    @Override
    public void onLoadMoreClick(ReviewItem item) {
        final ReviewActionHandler clickHandler = this.clickHandler;
        if (clickHandler != null) {
            clickHandler.loadMoreReplies(item);
        }
    }
}
