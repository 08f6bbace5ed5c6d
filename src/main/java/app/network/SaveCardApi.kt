/*
 * Wraps calls for save cards, coupons, gifts, trumpet info and goods in suspend functions that
 * each return an ApiResponse rather than throwing when the call or the server fails. Every method
 * takes the same path: it checks that the service exists, builds a string-to-string parameter map,
 * awaits one service call and sorts the reply by its code. A success code gives Success carrying
 * data and npi. The token-invalid code gives BizError wrapping a MessageException, and any other
 * code gives BizError wrapping an ErrorException. An exception from the call gives OtherError.
 * Only activateEconomize and getEconomize read the user id and token from UserManager.
 */
package app.network

import app.base.UserManager
import app.error.ErrorException
import app.error.MessageException
import com.belvitec.game.app.bean.CouponPageBean
import com.belvitec.game.app.bean.GiftPageBean
import com.belvitec.game.app.bean.MallPageBean
import com.belvitec.game.app.bean.PayBean
import com.belvitec.game.app.bean.SaveCardBean
import com.belvitec.game.app.bean.TrumpetListBean
import com.belvitec.game.base.bean.ApiResponse
import com.belvitec.game.base.bean.BizResponse

/**
 * Extends NetworkStrategy and gets its service instance from that parent's create function.
 */
class SaveCardApi : NetworkStrategy() {
    /**
     * Declared nullable, so each method checks it with requireNotNull before use; it is set once
     * at construction and shared by every call on this instance.
     */
    private val service: MallService? = create(MallService::class.java)

    /**
     * 节省卡
     * @param type 类型
     * @param goodsType 商品类型
     */
    suspend fun activateEconomize(
        type:Int,
        goodsType:Int
    ): ApiResponse<PayBean> {
        // This check sits outside the try block, so a null service throws IllegalArgumentException
        // with this message to the caller instead of becoming OtherError.
        requireNotNull(service) { "saveCardService is null" }
        // All parameters are sent as strings, so the Int arguments go through toString; for
        // example type 1 and goodsType 2 add the entries type to "1" and goodsType to "2" next to
        // uid and userToken.
        val map = mutableMapOf<String, String>()
        // The id and token are read from UserManager each time this method runs rather than being
        // stored in this class.
        map["uid"] = UserManager.getUid()
        map["userToken"] = UserManager.getToken()
        map["goodsType"] = goodsType.toString()
        map["type"] = type.toString()
        // Any Exception thrown by the service call lands in the catch below, so the caller
        // receives a value instead of an exception.
        try {
            val response =
                service.createEconomizeOrder(map)

            // Only the token-invalid code is split from other failures, using MessageException so
            // callers can tell it apart from the ErrorException used for every other non-success
            // code.
            return when (response.code) {
                BizResponse.TOKEN_INVALID_CODE -> ApiResponse.BizError(
                    MessageException(
                        response.code,
                        response.msg
                    )
                )
                // Passes response.data and response.npi through unchanged as the result.
                BizResponse.SUCCESS_CODE -> ApiResponse.Success(response.data,response.npi)
                else -> ApiResponse.BizError(ErrorException(response.code, response.msg))

            }
        } catch (e: Exception) {
            // The caught exception is kept whole inside OtherError, so its type and message stay
            // available to the caller.
            return ApiResponse.OtherError(e)
        }
    }

    /**
     * 领券列表
     * @param gameId 游戏id
     * @param tid 分类id
     */
    suspend fun getGameCoupons(
        gameId: String,
        tid: String
    ): ApiResponse<CouponPageBean> {
        // The coupon list sends only the game and category ids and no uid or token, so it does not
        // depend on UserManager.
        requireNotNull(service) { "saveCardService is null" }
        val map = mutableMapOf<String, String>()
        map["gameid"] = gameId
        map["tid"] = tid
        try {
            val response =
                service.getVoucherList(map)

            return when (response.code) {
                // Branches are tested in order, with success before token-invalid here, the
                // reverse of activateEconomize; the result is the same unless the two constants
                // are equal.
                BizResponse.SUCCESS_CODE -> ApiResponse.Success(response.data, response.npi)
                BizResponse.TOKEN_INVALID_CODE -> ApiResponse.BizError(
                    MessageException(
                        response.code,
                        response.msg
                    )
                )
                else -> ApiResponse.BizError(ErrorException(response.code, response.msg))

            }
        } catch (e: Exception) {
            return ApiResponse.OtherError(e)
        }
    }

    /**
     * 领礼列表
     * @param gameId 游戏id
     * @param tid 分类id
     */
    suspend fun getGiftList(
        gameId: String,
        tid: String
    ): ApiResponse<GiftPageBean> {
        requireNotNull(service) { "saveCardService is null" }
        // Same map as the coupon list plus an appid entry whose value is fixed for every call.
        val map = mutableMapOf<String, String>()
        map["gameid"] = gameId
        map["appid"] = ""
        map["tid"] = tid
        try {
            val response =
                service.getGiftList(map)
            return when (response.code) {
                BizResponse.SUCCESS_CODE -> ApiResponse.Success(response.data, response.npi)
                BizResponse.TOKEN_INVALID_CODE -> ApiResponse.BizError(
                    MessageException(
                        response.code,
                        response.msg
                    )
                )
                else -> ApiResponse.BizError(ErrorException(response.code, response.msg))
            }
        } catch (e: Exception) {
            return ApiResponse.OtherError(e)
        }
    }

    /**
     * 口哨鼓信息
     * @param gameId 游戏id
     */
    suspend fun getTrumpet(
        gameId: Int
    ): ApiResponse<TrumpetListBean> {
        // Fetches trumpet info for one game with the same code-to-result mapping as the other
        // methods.
        requireNotNull(service) { "saveCardService is null" }
        val map = mutableMapOf<String, String>()
        // gameId arrives as an Int here, but as a String in the coupon and gift lists, so it is
        // converted; for example 42 becomes "42".
        map["gameid"] = gameId.toString()
        try {
            val response =
                service.getTrumpet(map)
            return when (response.code) {
                BizResponse.SUCCESS_CODE -> ApiResponse.Success(response.data, response.npi)
                BizResponse.TOKEN_INVALID_CODE -> ApiResponse.BizError(
                    MessageException(
                        response.code,
                        response.msg
                    )
                )
                else -> ApiResponse.BizError(ErrorException(response.code, response.msg))
            }
        } catch (e: Exception) {
            return ApiResponse.OtherError(e)
        }
    }

    /**
     * 节省卡状态
     */
    suspend fun getEconomize(): ApiResponse<SaveCardBean> {
        // Sends only the uid and userToken pair that activateEconomize also sends, with no other
        // filters.
        requireNotNull(service) { "saveCardService is null" }
        val map = mutableMapOf<String, String>()
        map["uid"] = UserManager.getUid()
        map["userToken"] = UserManager.getToken()
        try {
            val response =
                service.getEconomize(map)
            return when (response.code) {
                BizResponse.SUCCESS_CODE -> ApiResponse.Success(response.data, response.npi)
                BizResponse.TOKEN_INVALID_CODE -> ApiResponse.BizError(
                    MessageException(
                        response.code,
                        response.msg
                    )
                )
                else -> ApiResponse.BizError(ErrorException(response.code, response.msg))

            }
        } catch (e: Exception) {
            return ApiResponse.OtherError(e)
        }
    }

    /**
     * 领取节省卡
     * @param id 节省卡id
     */
    suspend fun receiveEconomize(id:String): ApiResponse<Any> {
        // The result type is ApiResponse<Any>, so a caller reading the success data gets it
        // untyped and must cast it.
        requireNotNull(service) { "saveCardService is null" }
        val map = mutableMapOf<String, String>()
        // Only the id is sent; unlike activateEconomize, no uid or userToken entries are added.
        map["id"] = id
        try {
            val response =
                service.receiveEconomize(map)

            return when (response.code) {
                BizResponse.SUCCESS_CODE -> ApiResponse.Success(response.data, response.npi)
                BizResponse.TOKEN_INVALID_CODE -> ApiResponse.BizError(
                    MessageException(
                        response.code,
                        response.msg
                    )
                )
                else -> ApiResponse.BizError(ErrorException(response.code, response.msg))

            }
        } catch (e: Exception) {
            return ApiResponse.OtherError(e)
        }
    }
    /**
     * 兑换商品
     * @param id 商品id
     */
    suspend fun exchangeGoods(id: String): ApiResponse<Any> {
        // Builds the same single-entry id map as receiveEconomize but passes it to exchangeGoods
        // on the service.
        requireNotNull(service) { "saveCardService is null" }
        val map = mutableMapOf<String, String>()
        map["id"] = id
        try {
            val response =
                service.exchangeGoods(map)

            return when (response.code) {
                BizResponse.SUCCESS_CODE -> ApiResponse.Success(response.data, response.npi)
                BizResponse.TOKEN_INVALID_CODE -> ApiResponse.BizError(
                    MessageException(
                        response.code,
                        response.msg
                    )
                )
                else -> ApiResponse.BizError(ErrorException(response.code, response.msg))

            }
        } catch (e: Exception) {
            return ApiResponse.OtherError(e)
        }
    }
    /**
     * 领取礼包
     * @param gid 礼包id
     * @param tid 分类id
     */
    suspend fun receiveGift(gid:String, tid:String): ApiResponse<Any> {
        // Neither gid nor tid is checked before sending; both go into the map exactly as given.
        requireNotNull(service) { "saveCardService is null" }
        val map = mutableMapOf<String, String>()
        map["gid"] = gid
        map["tid"] = tid
        try {
            val response =
                service.giftReceive(map)

            return when (response.code) {
                BizResponse.SUCCESS_CODE -> ApiResponse.Success(response.data, response.npi)
                BizResponse.TOKEN_INVALID_CODE -> ApiResponse.BizError(
                    MessageException(
                        response.code,
                        response.msg
                    )
                )
                else -> ApiResponse.BizError(ErrorException(response.code, response.msg))

            }
        } catch (e: Exception) {
            return ApiResponse.OtherError(e)
        }
    }

    /**
     * 领取优惠券
     * @param vid 优惠券id
     * @param tid 分类id
     */
    suspend fun receiveCoupon(vid:String, tid:String): ApiResponse<Any> {
        // Mirrors receiveGift, with vid in place of gid and voucherReceive as the service call.
        requireNotNull(service) { "saveCardService is null" }
        val map = mutableMapOf<String, String>()
        map["vid"] = vid
        map["tid"] = tid
        try {
            val response =
                service.voucherReceive(map)

            return when (response.code) {
                BizResponse.SUCCESS_CODE -> ApiResponse.Success(response.data, response.npi)
                BizResponse.TOKEN_INVALID_CODE -> ApiResponse.BizError(
                    MessageException(
                        response.code,
                        response.msg
                    )
                )
                else -> ApiResponse.BizError(ErrorException(response.code, response.msg))

            }
        } catch (e: Exception) {
            return ApiResponse.OtherError(e)
        }
    }

    /**
     * 商品列表
     */
    suspend fun getGoodsList(): ApiResponse<MallPageBean> {
        // Takes no arguments and passes an empty map, so no uid, token or other parameter is sent.
        requireNotNull(service) { "saveCardService is null" }
        try {
            val response =
                service.getGoodsList(emptyMap())

            return when (response.code) {
                BizResponse.SUCCESS_CODE -> ApiResponse.Success(response.data, response.npi)
                BizResponse.TOKEN_INVALID_CODE -> ApiResponse.BizError(
                    MessageException(
                        response.code,
                        response.msg
                    )
                )
                else -> ApiResponse.BizError(ErrorException(response.code, response.msg))
            }
        } catch (e: Exception) {
            // A thrown exception becomes OtherError here as in every other method, rather than
            // reaching the caller.
            return ApiResponse.OtherError(e)
        }
    }
}
