/*
 * Declares the Retrofit GET endpoints under /index that HomeApi calls. Each method is a suspend
 * function that takes its query parameters as a map and returns a BizResponse wrapping a typed
 * bean. Retrofit builds the implementation, and HomeApi gets it through create.
 */
package app.network

import com.belvitec.game.app.bean.FirstChargeBean
import com.belvitec.game.app.bean.Home648Bean
import com.belvitec.game.app.bean.HomePageBean
import com.belvitec.game.app.bean.HotSearchBean
import com.belvitec.game.app.bean.SearchResultBean
import com.belvitec.game.app.bean.SplashAdBean
import com.belvitec.game.base.bean.BizResponse
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface HomeService {
    /**
     * Shares the FirstChargeBean response type with getFirstRecharge, so both endpoints must
     * return data of the same shape.
     */
    @GET("/index/indexDiscountGame")
    suspend fun getDiscountGame(@QueryMap params: Map<String, String>): BizResponse<FirstChargeBean>

    /**
     * 首页
     */
    @GET("/index/appIndex")
    suspend fun getAppIndex(@QueryMap params: Map<String, String>): BizResponse<HomePageBean>

    /**
     * Paths start with a slash, so Retrofit resolves them from the host root and drops any path in
     * the base URL.
     */
    @GET("/index/index648")
    suspend fun getIndex648(@QueryMap params: Map<String, String>): BizResponse<Home648Bean>

    /**
     * 热门搜索
     */
    @GET("/index/getHotSearch")
    suspend fun getHotSearch(@QueryMap params: Map<String, String>): BizResponse<HotSearchBean>

    /**
     * 启动图
     */
    @GET("/index/appFiring")
    suspend fun getSplashAds(@QueryMap params: Map<String, String>): BizResponse<SplashAdBean>

    /**
     * Like every method here, it passes the whole map as query parameters. Which keys are sent is
     * decided by the caller in HomeApi.
     */
    @GET("/index/indexFirstRecharge")
    suspend fun getFirstRecharge(@QueryMap params: Map<String, String>): BizResponse<FirstChargeBean>

    /**
     * 搜索
     */
    @GET("/index/searchGame")
    suspend fun searchGame(@QueryMap params: Map<String, String>): BizResponse<SearchResultBean>
}
