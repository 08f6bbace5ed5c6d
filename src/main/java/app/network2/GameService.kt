package app.network2

import com.belvitec.game.app.bean.GameDetailBean
import com.belvitec.game.app.bean.RebatePageBean
import com.belvitec.game.app.bean.ReplyPageBean
import com.belvitec.game.app.bean.ReviewPageBean
import com.belvitec.game.app.bean.ServerPageBean
import com.belvitec.game.base.bean.BizResponse
import ic.f_2
import ic.u_2

/**
 * Every endpoint takes its whole request as one string map, so callers turn numbers such as page
 * into text, and the caller checks the BizResponse code.
 */
interface GameService {

    @f_2("/game/getGameServer")
    suspend fun getGameServer(@u_2 params: Map<String, String>): BizResponse<ServerPageBean>

    @f_2("/game/appDetails")
    suspend fun getGameDetail(@u_2 params: Map<String, String>): BizResponse<GameDetailBean>

    @f_2("/game/gameEvaluate")
    suspend fun getGameEvaluate(@u_2 params: Map<String, String>): BizResponse<ReviewPageBean>

    @f_2("/game/getGameRebate")
    suspend fun getGameRebate(@u_2 params: Map<String, String>): BizResponse<RebatePageBean>

    @f_2("/game/replyList")
    suspend fun getReplyList(@u_2 params: Map<String, String>): BizResponse<ReplyPageBean>
}
