/*
 * Declares the endpoints that GameApi calls. Each is a suspend GET that sends its map entries as
 * query parameters and decodes the body into a BizResponse of the matching bean.
 */
package app.network

import com.belvitec.game.app.bean.GameDetailBean
import com.belvitec.game.app.bean.RebatePageBean
import com.belvitec.game.app.bean.ReplyPageBean
import com.belvitec.game.app.bean.ReviewPageBean
import com.belvitec.game.app.bean.ServerPageBean
import com.belvitec.game.base.bean.BizResponse
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface GameService {

    /**
     * Paths starting with a slash are resolved by Retrofit against the host of the base URL,
     * dropping any path the base URL has.
     */
    @GET("/game/getGameServer")
    suspend fun getGameServer(@QueryMap params: Map<String, String>): BizResponse<ServerPageBean>

    @GET("/game/appDetails")
    suspend fun getGameDetail(@QueryMap params: Map<String, String>): BizResponse<GameDetailBean>

    @GET("/game/gameEvaluate")
    suspend fun getGameEvaluate(@QueryMap params: Map<String, String>): BizResponse<ReviewPageBean>

    @GET("/game/getGameRebate")
    suspend fun getGameRebate(@QueryMap params: Map<String, String>): BizResponse<RebatePageBean>

    @GET("/game/replyList")
    suspend fun getReplyList(@QueryMap params: Map<String, String>): BizResponse<ReplyPageBean>
}
