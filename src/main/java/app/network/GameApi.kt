/*
 * Wraps the Retrofit GameService calls for game servers, details, reviews, rebates and reply lists
 * into ApiResponse results. Each public suspend method builds a string query map and awaits the
 * matching GameService call. It then maps the BizResponse code: the success code gives Success
 * with data and npi, and the token-invalid code gives BizError around MessageException. Any other
 * code gives BizError around ErrorException, and a thrown Exception becomes OtherError. The
 * methods share no state beyond gameService.
 */
package app.network

import app.base.UserManager
import app.error.ErrorException
import app.error.MessageException
import com.belvitec.game.app.bean.GameDetailBean
import com.belvitec.game.app.bean.RebatePageBean
import com.belvitec.game.app.bean.ReplyPageBean
import com.belvitec.game.app.bean.ReviewPageBean
import com.belvitec.game.app.bean.ServerPageBean
import com.belvitec.game.base.bean.ApiResponse
import com.belvitec.game.base.bean.BizResponse

class GameApi : NetworkStrategy("Normal") {

    /**
     * Created once when GameApi is built, through the inherited create, and reused by every
     * method; each method checks it with requireNotNull before the call.
     */
    private val gameService = create(GameService::class.java)

    suspend fun getGameServer(appId: String): ApiResponse<ServerPageBean> {
        // Sits outside the try, so a null service throws IllegalArgumentException to the caller
        // instead of being returned as OtherError.
        requireNotNull(gameService) { "gameService is null" }
        val params = mapOf(
            "gameid" to appId
        )
        // Any Exception thrown by the suspend call, such as a Retrofit HttpException for a non-2xx
        // reply or a parsing failure, is returned as OtherError rather than thrown.
        return try {
            val response = gameService.getGameServer(params)
            // 200 is success, 1000 is a separate business error
            when (response.code) {
                BizResponse.SUCCESS_CODE -> ApiResponse.Success(response.data, response.npi)
                // Wrapping this code in MessageException instead of ErrorException lets callers
                // tell a token-invalid reply apart from other business errors.
                BizResponse.TOKEN_INVALID_CODE -> ApiResponse.BizError(MessageException(response.code, response.msg))
                else -> ApiResponse.BizError(ErrorException(response.code, response.msg))
            }
        } catch (e: Exception) {
            ApiResponse.OtherError(e)
        }
    }

    suspend fun getGameDetail(appId: String): ApiResponse<GameDetailBean> {
        requireNotNull(gameService) { "gameService is null" }
        val params = HashMap<String, String>()
        params["gameid"] = appId
        return try {
            val response = gameService.getGameDetail(params)
            when (response.code) {
                BizResponse.SUCCESS_CODE -> ApiResponse.Success(response.data, response.npi)
                BizResponse.TOKEN_INVALID_CODE -> ApiResponse.BizError(MessageException(response.code, response.msg))
                else -> ApiResponse.BizError(ErrorException(response.code, response.msg))
            }
        } catch (e: Exception) {
            ApiResponse.OtherError(e)
        }
    }

    /**
     * Requests one page of reviews; page goes out as its decimal string, so page 2 is sent as "2".
     */
    suspend fun getGameEvaluate(appId: String, page: Int): ApiResponse<ReviewPageBean> {
        requireNotNull(gameService) { "gameService is null" }
        val params = HashMap<String, String>()
        params["gameid"] = appId
        params["page"] = page.toString()
        // getUid runs before the try, so any exception it throws reaches the caller instead of
        // becoming OtherError.
        params["uid"] = UserManager.instance.getUid()
        // msg_id and mid carry the same fixed value on every request, whatever page or game is
        // asked for.
        params["msg_id"] = "0"
        params["mid"] = "0"
        return try {
            val response = gameService.getGameEvaluate(params)
            when (response.code) {
                BizResponse.SUCCESS_CODE -> ApiResponse.Success(response.data, response.npi)
                BizResponse.TOKEN_INVALID_CODE -> ApiResponse.BizError(MessageException(response.code, response.msg))
                else -> ApiResponse.BizError(ErrorException(response.code, response.msg))
            }
        } catch (e: Exception) {
            ApiResponse.OtherError(e)
        }
    }

    suspend fun getGameRebate(appId: String): ApiResponse<RebatePageBean> {
        requireNotNull(gameService) { "gameService is null" }
        val params = HashMap<String, String>()
        params["gameid"] = appId
        // Only appId reaches the server, as gameid; the appid key always carries a fixed value.
        params["appid"] = ""
        return try {
            val response = gameService.getGameRebate(params)
            when (response.code) {
                BizResponse.SUCCESS_CODE -> ApiResponse.Success(response.data, response.npi)
                BizResponse.TOKEN_INVALID_CODE -> ApiResponse.BizError(MessageException(response.code, response.msg))
                else -> ApiResponse.BizError(ErrorException(response.code, response.msg))
            }
        } catch (e: Exception) {
            ApiResponse.OtherError(e)
        }
    }

    suspend fun getReplyList(id: String, page: Int): ApiResponse<ReplyPageBean> {
        requireNotNull(gameService) { "gameService is null" }
        val params = HashMap<String, String>()
        params["id"] = id
        params["page"] = page.toString()
        // Like getGameEvaluate, this reads the current uid at call time, so it reflects whichever
        // user UserManager holds then.
        params["uid"] = UserManager.instance.getUid()
        return try {
            val response = gameService.getReplyList(params)
            when (response.code) {
                BizResponse.SUCCESS_CODE -> ApiResponse.Success(response.data, response.npi)
                BizResponse.TOKEN_INVALID_CODE -> ApiResponse.BizError(MessageException(response.code, response.msg))
                else -> ApiResponse.BizError(ErrorException(response.code, response.msg))
            }
        } catch (e: Exception) {
            ApiResponse.OtherError(e)
        }
    }
}
