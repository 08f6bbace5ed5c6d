/*
 * Holds a UserApiHolder and two hot flows, one carrying ReviewItem values and one carrying loading
 * flags. Each flow is exposed read-only through asSharedFlow.
 */
package app.comment;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import com.belvitec.game.app.bean.ReviewItem;



import app.data.detail.UserApiHolder;

public final class CommentViewModel extends ViewModel {
    public final UserApiHolder repository = new UserApiHolder();
    /**
     * With no replay and no buffer, an emit suspends until every current subscriber has taken the
     * value, and a value emitted while there are no subscribers is lost.
     */
    public final MutableSharedFlow<ReviewItem> reviewChannel = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    public final SharedFlow<ReviewItem> reviews;
    public final MutableSharedFlow<Boolean> loadingChannel = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    public final SharedFlow<Boolean> loadingState;

    public CommentViewModel() {
        this.reviews = FlowKt.asSharedFlow(this.reviewChannel);
        this.loadingState = FlowKt.asSharedFlow(this.loadingChannel);
    }
}
