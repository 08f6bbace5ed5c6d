/*
 * Holds the home screen's state for observers: three pairs of mutable and read-only shared flows
 * carry page data, refresh signals and version info, and each view model creates its own two API
 * holders. saveToCache turns a page into JSON and writes it into a named key-value store, doing
 * the same work as the body of SaveToCacheContinuation. Nothing in this class emits on the flows,
 * so emitters must use the underscore-prefixed fields.
 */
package app.main.viewmodel;

import androidx.lifecycle.ViewModel;

import app.data.detail.HomeApiHolder;
import app.data.detail.UserApiHolder;

import com.belvitec.game.app.bean.HomePageBean;
import com.belvitec.game.app.bean.VersionBean;

import app.extensions.JsonUtil;
import storage.KvStore;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class HomeViewModel extends ViewModel {
    public final SharedFlow<HomePageBean> homeFlow;
    public final SharedFlow<Boolean> refreshFlow;
    public final MutableSharedFlow<Boolean> _refreshFlow;
    public final SharedFlow<VersionBean> versionFlow;
    public final MutableSharedFlow<VersionBean> _versionFlow;
    public final HomeApiHolder homeRepository;
    public final UserApiHolder repository;
    public final MutableSharedFlow<HomePageBean> _homeFlow;
    public final String homeCacheKey;
    public final String cacheName;
    public final String versionCacheKey;

    public HomeViewModel() {
        this.cacheName = "homecache";
        this.homeCacheKey = "home_index_cache_key";
        this.versionCacheKey = "version_check_cache_key";
        // Each mutable flow is paired with a read-only flow built from it by asSharedFlow. cacheName
        // and homeCacheKey name the store and key that SaveToCacheContinuation writes to.
        this._homeFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        this.homeFlow = FlowKt.asSharedFlow(this._homeFlow);
        this._refreshFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        this.refreshFlow = FlowKt.asSharedFlow(this._refreshFlow);
        this._versionFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        this.versionFlow = FlowKt.asSharedFlow(this._versionFlow);
        this.homeRepository = new HomeApiHolder();
        this.repository = new UserApiHolder();
    }

    /** The body of SaveToCacheContinuation: the page as JSON into the "homecache" store. */
    public final void saveToCache(HomePageBean bean) {
        // Writing under the same key replaces the earlier cached page, so the store keeps only the
        // latest one.
        KvStore.INSTANCE.open(this.cacheName).put(this.homeCacheKey, JsonUtil.INSTANCE.adapter(HomePageBean.class).toJson(bean));
    }

}
