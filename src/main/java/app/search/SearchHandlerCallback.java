/*
 * Handler callback that runs a search for whatever the search box holds when a message arrives.
 */
package app.search;

import android.os.Handler;
import android.os.Message;

import com.belvitec.game.app.ui.search.SearchActivity;

public final class SearchHandlerCallback implements Handler.Callback {
    public final SearchActivity activity;

    public SearchHandlerCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        SearchActivity activity = this.activity;

        SearchViewModel viewModel = activity.getViewModel();
        // The message's contents are ignored and the text is read at handling time; returning true
        // marks every message as handled.
        String key = activity.getViewBinding().etSearch.getText().toString();
        // 在 ViewModel 的作用域中启动搜索
        SearchGameCoroutineKt.searchGame(viewModel, key);
        return true;
    }
}
