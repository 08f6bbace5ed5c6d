/*
 * Declares the Retrofit GET endpoints of the discover section. Each suspend method sends its map
 * as URL query parameters and returns the server's BizResponse envelope, which FindApi then turns
 * into an ApiResponse.
 */
package app.network

import com.belvitec.game.app.bean.ClassifyGameBean
import com.belvitec.game.app.bean.FindClassifyBean
import com.belvitec.game.app.bean.HotGameBean
import com.belvitec.game.app.bean.NewGameBean
import com.belvitec.game.base.bean.BizResponse
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * An instance comes from the create call in FindApi. No parameter is fixed here, so callers must
 * supply every query value, including clientType.
 */
interface DiscoverService {
    /**
     * 获取发现页分类数据
     */
    @GET("/discover/getClassify")
    suspend fun getClassify(@QueryMap params: Map<String, String>): BizResponse<FindClassifyBean>

    /**
     * 获取热门游戏
     */
    @GET("/discover/getHotGame")
    suspend fun getHotGame(@QueryMap params: Map<String, String>): BizResponse<HotGameBean>

    /**
     * 获取分类游戏列表
     */
    @GET("/discover/getClassifyGame")
    suspend fun getClassifyGame(@QueryMap params: Map<String, String>): BizResponse<ClassifyGameBean>

    /**
     * 获取新游戏
     */
    @GET("/discover/getNewGame")
    suspend fun getNewGame(@QueryMap params: Map<String, String>): BizResponse<NewGameBean>
}
