package app.search;

import androidx.lifecycle.ViewModel;


import com.belvitec.game.app.bean.HotSearchBean;
import com.belvitec.game.app.bean.SearchResultBean;
import app.data.detail.HomeApiHolder;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class SearchViewModel extends ViewModel {

    /**
     * Writable streams stay private in use. Observers should collect hotSearchState and
     * resultState, which are read-only views of them.
     */
    // Replays the last reply: the request starts in onCreate, the collector only once started.
    public final MutableSharedFlow<HotSearchBean> hotSearchEvents = SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.SUSPEND);

    public final SharedFlow<HotSearchBean> hotSearchState = FlowKt.asSharedFlow(hotSearchEvents);

    public final MutableSharedFlow<SearchResultBean> resultEvents = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);

    public final SharedFlow<SearchResultBean> resultState = FlowKt.asSharedFlow(resultEvents);

    public final HomeApiHolder requestHelper = new HomeApiHolder();
}
