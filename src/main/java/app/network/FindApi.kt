/*
 * Wraps the DiscoverService calls so that callers get an ApiResponse instead of a raw BizResponse.
 * Each method builds a query map with clientType "1", awaits the matching service call, then
 * branches on the result code. Success yields Success with data and npi. The token-invalid code
 * yields BizError holding a MessageException, any other code yields BizError holding an
 * ErrorException, and a thrown exception yields OtherError. The only shared state is
 * discoverService, set once at construction.
 */
package app.network

import app.error.ErrorException
import app.error.MessageException
import com.belvitec.game.app.bean.ClassifyGameBean
import com.belvitec.game.app.bean.FindClassifyBean
import com.belvitec.game.app.bean.HotGameBean
import com.belvitec.game.app.bean.NewGameBean
import com.belvitec.game.base.bean.ApiResponse
import com.belvitec.game.base.bean.BizResponse

class FindApi : NetworkStrategy("Normal") {
    /**
     * Declared nullable and built once when FindApi is constructed. Each method checks it before
     * its try block, so a null service throws IllegalArgumentException to the caller instead of
     * being returned as OtherError.
     */
    @JvmField
    val discoverService: DiscoverService? = create(DiscoverService::class.java)

    /**
     * 获取发现页分类数据
     */
    suspend fun getClassify(): ApiResponse<FindClassifyBean> {
        requireNotNull(discoverService) { "discoverService is null" }
        return try {
            // Every discover request sends clientType "1". Through the QueryMap parameter it
            // becomes clientType=1 on the request URL.
            val postMap = mapOf("clientType" to "1")
            val requestResult = discoverService!!.getClassify(postMap)

            // Branches on the envelope code alone. Data and npi are forwarded only on
            // SUCCESS_CODE, while msg is kept only in the error branches.
            when (requestResult.code) {
                BizResponse.SUCCESS_CODE -> {
                    ApiResponse.Success(requestResult.data, requestResult.npi)
                }
                // The token-invalid code is wrapped in MessageException rather than
                // ErrorException, so callers can tell it apart from other business failures by the
                // exception type.
                BizResponse.TOKEN_INVALID_CODE -> ApiResponse.BizError(
                    MessageException(
                        requestResult.code,
                        requestResult.msg
                    )
                )
                else -> {
                    ApiResponse.BizError(
                        ErrorException(
                            requestResult.code,
                            requestResult.msg
                        )
                    )
                }
            }
        } catch (e: Exception) {
            // Any Exception thrown inside the try, such as from the network call or response
            // conversion, is returned as OtherError instead of propagating.
            ApiResponse.OtherError(e)
        }
    }

    /**
     * 获取分类列表数据
     */
    suspend fun getClassifyList(page: Int, id: String): ApiResponse<ClassifyGameBean> {
        requireNotNull(discoverService) { "discoverService is null" }
        return try {
            // page is sent as text, so page 2 becomes "page" to "2". id is forwarded unchanged,
            // and neither value is range-checked here.
            val postMap = mapOf("clientType" to "1", "page" to page.toString(), "id" to id)
            val requestResult = discoverService!!.getClassifyGame(postMap)

            when (requestResult.code) {
                BizResponse.SUCCESS_CODE -> {
                    ApiResponse.Success(requestResult.data, requestResult.npi)
                }
                BizResponse.TOKEN_INVALID_CODE -> ApiResponse.BizError(
                    MessageException(
                        requestResult.code,
                        requestResult.msg
                    )
                )
                else -> {
                    ApiResponse.BizError(
                        ErrorException(
                            requestResult.code,
                            requestResult.msg
                        )
                    )
                }
            }
        } catch (e: Exception) {
            ApiResponse.OtherError(e)
        }
    }

    /**
     * 获取热门游戏
     */
    suspend fun getHotGame(): ApiResponse<HotGameBean> {
        requireNotNull(discoverService) { "discoverService is null" }
        return try {
            val postMap = mapOf("clientType" to "1")
            // Uses the same clientType-only query and code handling as getClassify; only the
            // endpoint and the result bean differ.
            val requestResult = discoverService!!.getHotGame(postMap)

            when (requestResult.code) {
                BizResponse.SUCCESS_CODE -> {
                    ApiResponse.Success(requestResult.data, requestResult.npi)
                }
                BizResponse.TOKEN_INVALID_CODE -> ApiResponse.BizError(
                    MessageException(
                        requestResult.code,
                        requestResult.msg
                    )
                )
                else -> {
                    ApiResponse.BizError(
                        ErrorException(
                            requestResult.code,
                            requestResult.msg
                        )
                    )
                }
            }
        } catch (e: Exception) {
            ApiResponse.OtherError(e)
        }
    }

    /**
     * 获取新游戏
     */
    suspend fun getNewGame(): ApiResponse<NewGameBean> {
        requireNotNull(discoverService) { "discoverService is null" }
        return try {
            val postMap = mapOf("clientType" to "1")
            // Follows the same flow as getHotGame, against the getNewGame endpoint with
            // NewGameBean as the result type.
            val requestResult = discoverService!!.getNewGame(postMap)

            when (requestResult.code) {
                BizResponse.SUCCESS_CODE -> {
                    ApiResponse.Success(requestResult.data, requestResult.npi)
                }
                BizResponse.TOKEN_INVALID_CODE -> ApiResponse.BizError(
                    MessageException(
                        requestResult.code,
                        requestResult.msg
                    )
                )
                else -> {
                    ApiResponse.BizError(
                        ErrorException(
                            requestResult.code,
                            requestResult.msg
                        )
                    )
                }
            }
        } catch (e: Exception) {
            ApiResponse.OtherError(e)
        }
    }
}
