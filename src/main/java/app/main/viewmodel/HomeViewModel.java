package app.main.viewmodel;

import androidx.lifecycle.j0_2;

import app.data.detail.CardApiRemote;
import app.data.detail.MessageSourceHolder;

import com.belvitec.game.app.bean.HomePageBean;
import com.belvitec.game.app.bean.VersionBean;

import kb.a0_2;

import app.flow.o;

public final class HomeViewModel extends j0_2 {
    public final o<HomePageBean> homeFlow;
    public final o<Boolean> keywordFlow;
    public final nb.j_2<Boolean> _keywordFlow;
    public final o<VersionBean> versionFlow;
    public final nb.j_2<VersionBean> _versionFlow;
    public final MessageSourceHolder cacheStore;
    public final CardApiRemote repository;
    public final nb.j_2<HomePageBean> _homeFlow;
    public final String homeCacheKey;
    public final String cacheName;
    public final String versionCacheKey;

    public HomeViewModel() {
        this.cacheName = "homecache";
        this.homeCacheKey = "home_index_cache_key";
        this.versionCacheKey = "version_check_cache_key";
        // Each mutable flow is paired with a read-only flow built from it by ba.h_2.l. cacheName
        // and homeCacheKey name the store and key that SaveToCacheContinuation writes to.
        this._homeFlow = a0_2.c(0, 0, null, 7);
        this.homeFlow = ba.h_2.l(this._homeFlow);
        this._keywordFlow = a0_2.c(0, 0, null, 7);
        this.keywordFlow = ba.h_2.l(this._keywordFlow);
        this._versionFlow = a0_2.c(0, 0, null, 7);
        this.versionFlow = ba.h_2.l(this._versionFlow);
        this.cacheStore = new MessageSourceHolder();
        this.repository = new CardApiRemote();
    }

}
