package app.search;

import androidx.lifecycle.ViewModel;

import ba.Flow;

import com.belvitec.game.app.bean.HotSearchBean;
import com.belvitec.game.app.bean.SearchResultBean;
import app.data.detail.MessageSourceHolder;

import kb.a0_2;

import app.flow.MutableSharedFlow;
import kb.SharedFlow;

public final class SearchViewModel extends ViewModel {

    /**
     * Writable streams stay private in use. Observers should collect hotSearchState and
     * resultState, which are read-only views of them.
     */
    public final MutableSharedFlow<HotSearchBean> hotSearchEvents = a0_2.c(0, 0, null, 7);

    public final SharedFlow<HotSearchBean> hotSearchState = Flow.asSharedFlow(hotSearchEvents);

    public final MutableSharedFlow<SearchResultBean> resultEvents = a0_2.c(0, 0, null, 7);

    public final SharedFlow<SearchResultBean> resultState = Flow.asSharedFlow(resultEvents);

    public final MessageSourceHolder requestHelper = new MessageSourceHolder();
}
