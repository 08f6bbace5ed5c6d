/*
 * Sends user-account requests to a server and turns each reply into an ApiResponse. Every suspend
 * method builds its own map of string keys to string values, turning numbers into decimal text and
 * adding fixed entries such as clientType "1" or the channel from AppRuntime. It passes that map
 * to the matching method of userService and then sorts the reply by its code: success gives
 * Success(data, npi), the token-invalid code gives BizError wrapping MessageException, any other
 * code gives BizError wrapping ErrorException, and an Exception thrown inside the try gives
 * OtherError. The methods share only userService and can be called in any order.
 */
package app.network

import android.util.Log
import app.base.AppRuntime
import com.belvitec.game.app.bean.LoginBean
import com.belvitec.game.app.bean.MessagePageBean
import com.belvitec.game.app.bean.MyCoinBean
import com.belvitec.game.app.bean.MyCoinBillBean
import com.belvitec.game.app.bean.MyCouponBean
import com.belvitec.game.app.bean.MyGameBean
import com.belvitec.game.app.bean.MyGiftBean
import com.belvitec.game.app.bean.MyIntegralBillBean
import com.belvitec.game.app.bean.OSSToken
import com.belvitec.game.app.bean.PayBean
import com.belvitec.game.app.bean.RecoverGameBean
import com.belvitec.game.app.bean.ReviewItem
import com.belvitec.game.app.bean.VersionBean
import com.belvitec.game.base.bean.ApiResponse
import com.belvitec.game.base.bean.BizResponse
import com.belvitec.game.base.bean.IdCardResultBean
import app.error.ErrorException
import app.error.MessageException

/**
 * Besides userService, this class holds no state of its own, so one instance can serve every call
 * below with no setup order.
 */
class UserApi : NetworkStrategy() {

    /**
     * This is built once, when the object is created, by create from NetworkStrategy. Each method
     * below checks it for null before it makes its call.
     */
    private val userService = this.create(UserService::class.java)

    /**
     * 添加回复
     */
    suspend fun addReply(beReplyUid: String, evaluateId: String, reply: String): ApiResponse<Any> {
        // This check sits outside the try, so a null service throws IllegalArgumentException with
        // this message straight to the caller and never becomes OtherError. After the check,
        // Kotlin smart-casts the val to non-null for the call that follows.
        requireNotNull(userService) { "userService is null" }
        // This is the only request here that uses snake_case keys and a read-only mapOf. The three
        // strings go out exactly as given, so an empty reply is sent with no local check.
        val paramsMap = mapOf(
            "be_reply_uid" to beReplyUid,
            "evaluate_id" to evaluateId,
            "reply" to reply
        )
        // The try covers both the suspend service call and the mapping of its reply. A failure at
        // either point ends in the catch below.
        return try {
            val response = userService.addReply(paramsMap)
            // The same three-way split follows every call in this class. For example, a reply
            // whose code equals BizResponse.SUCCESS_CODE becomes Success carrying data and npi,
            // while a reply with any other code carries its own code and msg into the exception.
            when (response.code) {
                BizResponse.SUCCESS_CODE -> ApiResponse.Success(response.data, response.npi)
                // Because token-invalid replies get MessageException rather than ErrorException, a
                // caller can tell them apart from other business errors by the type inside
                // BizError alone.
                BizResponse.TOKEN_INVALID_CODE -> ApiResponse.BizError(MessageException(response.code, response.msg))
                else -> ApiResponse.BizError(ErrorException(response.code, response.msg))
            }
        } catch (e: Exception) {
            // Any Exception thrown while the request runs or while its reply is read ends up here,
            // wrapped unchanged. Errors that are not Exceptions are not caught.
            ApiResponse.OtherError(e)
        }
    }

    /**
     * 检测版本更新
     */
    suspend fun checkUpdate(version: Int): ApiResponse<VersionBean> {
        requireNotNull(userService) { "userService is null" }
        val paramsMap = hashMapOf<String, String>().apply {
            // AppRuntime.channel is read on every call, not cached, so the current value is sent
            // each time.
            this["tune"] = AppRuntime.channel
            // The version number is sent as decimal text; for example, 105 is sent as "105" under
            // the key intVersion.
            this["intVersion"] = version.toString()
        }
        return try {
            val response = userService.checkUpdate(paramsMap)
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
     * 消息列表
     */
    suspend fun getMessagePage(type: Int): ApiResponse<MessagePageBean> {
        requireNotNull(userService) { "userService is null" }
        // This read-only map has one entry. A type of 2 is sent as "2", and a negative value keeps
        // its sign, so -1 is sent as "-1".
        val paramsMap = mapOf("type" to type.toString())
        return try {
            val response = userService.getMessagePage(paramsMap)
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
     * 点赞
     */
    suspend fun likeClick(evaluateId: String): ApiResponse<Any> {
        requireNotNull(userService) { "userService is null" }
        // The evaluate_id value is passed through unchanged. Unlike most calls here, no clientType
        // entry is added.
        val paramsMap = mapOf("evaluate_id" to evaluateId)
        return try {
            val response = userService.likeClick(paramsMap)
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
     * 登录(账号密码)
     */
    suspend fun loginByAccount(
        account: String,
        pwd: String
    ): ApiResponse<LoginBean> {
        requireNotNull(userService) { "userService is null" }
        // This map carries the credentials together with fixed values: gameid "0", type "3" and
        // the key clientTyp "1". loginByCode and loginByMobile send the same fixed keys and change
        // only type and the credential fields.
        val paramsMap = hashMapOf<String, String>().apply {
            this["account"] = account
            this["pwd"] = pwd
            this["tune"] = AppRuntime.channel
            this["gameid"] = "0"
            this["type"] = "3"
            this["clientTyp"] = "1"
        }
        return try {
            // Both loginByAccount and loginByCode call userService.login. The two requests differ
            // only in the credential keys (account and pwd here, phone and code there) and in the
            // type value.
            val response = userService.login(paramsMap)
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
     * 登录(手机验证码)
     */
    suspend fun loginByCode(
        phone: String,
        code: String
    ): ApiResponse<LoginBean> {
        requireNotNull(userService) { "userService is null" }
        val paramsMap = hashMapOf<String, String>().apply {
            this["phone"] = phone
            this["code"] = code
            this["tune"] = AppRuntime.channel
            this["gameid"] = "0"
            // This sends type "2", against "3" for the account login. It is otherwise built like
            // the map in loginByAccount.
            this["type"] = "2"
            this["clientTyp"] = "1"
        }
        return try {
            val response = userService.login(paramsMap)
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
     * 登录(阿里云)
     */
    suspend fun loginByMobile(aliMobileToken: String): ApiResponse<LoginBean> {
        requireNotNull(userService) { "userService is null" }
        val paramsMap = hashMapOf<String, String>().apply {
            // The token is passed through unchanged. There is no phone or password in this
            // request.
            this["aliMobileToken"] = aliMobileToken
            this["tune"] = AppRuntime.channel
            this["gameid"] = "0"
            this["type"] = "1"
            this["clientTyp"] = "1"
        }
        return try {
            // This login calls userService.loginByMobile instead of userService.login, with type
            // "1". The reply is still read as a LoginBean.
            val response = userService.loginByMobile(paramsMap)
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
     * 绑定手机号码
     */
    suspend fun bindPhone(phone: String, code: String): ApiResponse<Any> {
        requireNotNull(userService) { "userService is null" }
        val paramsMap = hashMapOf<String, String>().apply {
            // This map and the ones below use the key clientType, unlike the clientTyp key in the
            // login maps. A HashMap keeps no insertion order, so the order of these lines does not
            // affect the request.
            this["clientType"] = "1"
            this["code"] = code
            this["phone"] = phone
        }
        return try {
            val response = userService.bindPhone(paramsMap)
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
     * 検證APP
     */
    suspend fun checkAppValidity(
        appid: String,
        sha256: String,
        packageName: String
    ): ApiResponse<Any> {
        requireNotNull(userService) { "userService is null" }
        val paramsMap = hashMapOf<String, String>().apply {
            // The appid, sha256 and packageName values are sent exactly as given. The Success data
            // is typed Any, so the caller gets no typed payload from this check.
            this["appid"] = appid
            this["sha256"] = sha256
            this["packageName"] = packageName
            this["clientType"] = "1"
        }
        return try {
            val response = userService.checkAppValidity(paramsMap)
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
     * 提交评论
     */
    suspend fun commitReview(
        gameid: Int,
        score: Int, // 分數
        evaluate: String, // 評論詳情
        evaluateImg: String  //圖片地址
    ): ApiResponse<Any> {
        requireNotNull(userService) { "userService is null" }
        val paramsMap = hashMapOf<String, String>().apply {
            // gameid and score are turned into decimal text; for example, a score of 5 is sent as
            // "5". There is no range check here, so 0 or a negative score is sent as it is.
            this["gameid"] = gameid.toString()
            this["score"] = score.toString()
            this["evaluate"] = evaluate
            // evaluateImg goes out as one string, whatever it contains. It is not split or
            // checked, and an empty string is still sent under this key.
            this["evaluateImg"] = evaluateImg
        }
        return try {
            val response = userService.commitReview(paramsMap)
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
     * 获取验证码
     */
    suspend fun getCode(phone: String, type: Int): ApiResponse<Any> {
        requireNotNull(userService) { "userService is null" }
        val paramsMap = hashMapOf<String, String>().apply {
            // The phone and the numeric type are the only entries. A type of 1 is sent as "1",
            // with no clientType added.
            this["phone"] = phone
            this["type"] = type.toString()
        }
        return try {
            val response = userService.getCode(paramsMap)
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
     * "我的金币流水"
     */
    suspend fun getCoinBill(npi: Int): ApiResponse<MyCoinBillBean> {
        requireNotNull(userService) { "userService is null" }
        val paramsMap = hashMapOf<String, String>().apply {
            // The coin bill and the integral bill build the same three keys. They differ only in
            // the fixed type value ("1" here, "2" in getIntegralBill) and in which service method
            // is called.
            this["clientType"] = "1"
            // The npi argument is sent as text, so 0 becomes "0". The npi that comes back in the
            // reply is placed in Success next to data, apart from the bill list.
            this["npi"] = npi.toString()
            this["type"] = "1"
        }
        return try {
            val response = userService.getCoinBill(paramsMap)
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
     * "我的积分流水"
     */
     suspend fun getIntegralBill(npi: Int): ApiResponse<MyIntegralBillBean> {
        requireNotNull(userService) { "userService is null" }
        val paramsMap = hashMapOf<String, String>().apply {
            // This is the same map as in getCoinBill but with type "2". It goes to
            // userService.getIntegralBill.
            this["clientType"] = "1"
            this["npi"] = npi.toString()
            this["type"] = "2"
        }
        return try {
            val response = userService.getIntegralBill(paramsMap)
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
     * "我的金币"
     */
     suspend fun getMineCoin(): ApiResponse<MyCoinBean> {
        requireNotNull(userService) { "userService is null" }
        val paramsMap = hashMapOf<String, String>().apply {
            // clientType is the only entry, so every call sends the same map. What comes back
            // depends on the server's side of the request.
            this["clientType"] = "1"
        }
        return try {
            val response = userService.getMineCoin(paramsMap)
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
     * "我的游戏"
     */
     suspend fun getMineGame(npi: Int): ApiResponse<MyGameBean> {
        requireNotNull(userService) { "userService is null" }
        val paramsMap = hashMapOf<String, String>().apply {
            // This is built like the coupon and gift requests (clientType "1" plus npi as text).
            // Only the service method and the result type differ.
            this["clientType"] = "1"
            this["npi"] = npi.toString()
        }
        return try {
            val response = userService.getMineGame(paramsMap)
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
     * "我的优惠券"
     */
     suspend fun getMyCoupon(npi: Int): ApiResponse<MyCouponBean> {
        requireNotNull(userService) { "userService is null" }
        val paramsMap = hashMapOf<String, String>().apply {
            // An npi of 3 is sent as "3". The npi in the reply is handed on in Success.
            this["clientType"] = "1"
            this["npi"] = npi.toString()
        }
        return try {
            val response = userService.getMyCoupon(paramsMap)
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
     * "我的礼包"
     */
     suspend fun getMyGift(npi: Int): ApiResponse<MyGiftBean> {
        requireNotNull(userService) { "userService is null" }
        val paramsMap = hashMapOf<String, String>().apply {
            // This is the same two-key map as getMineGame and getMyCoupon, read back as a
            // MyGiftBean.
            this["clientType"] = "1"
            this["npi"] = npi.toString()
        }
        return try {
            val response = userService.getMyGift(paramsMap)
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
     * 我的游戏評論
     */
     suspend fun getMyReview(gameid: Int): ApiResponse<ReviewItem> {
        requireNotNull(userService) { "userService is null" }
        val paramsMap = hashMapOf<String, String>().apply {
            // The only entry is the game id as text. No clientType is sent for this request.
            this["gameid"] = gameid.toString()
        }
        return try {
            val response = userService.getMyReview(paramsMap)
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
     * 获取阿里云OSS的Token
     */
    suspend fun getOSSToken(type: Int): ApiResponse<OSSToken> {
        requireNotNull(userService) { "userService is null" }
        val paramsMap = hashMapOf<String, String>().apply {
            // The only entry is the numeric type as text; for example, 1 becomes "1". The reply is
            // read as an OSSToken.
            this["type"] = type.toString()
        }
        return try {
            val response = userService.getOSSToken(paramsMap)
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
     * 游戏回收信息
     */
     suspend fun getRecover(): ApiResponse<RecoverGameBean> {
        requireNotNull(userService) { "userService is null" }
        val paramsMap = hashMapOf<String, String>().apply {
            // This is the same single-entry map as getMineCoin, sent to userService.getRecover.
            this["clientType"] = "1"
        }
        return try {
            val response = userService.getRecover(paramsMap)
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
     * 修改/忘记密码
     */
    suspend fun modifyPwd(
        code: String,
        pwd: String
    ): ApiResponse<Any> {
        requireNotNull(userService) { "userService is null" }
        val paramsMap = hashMapOf<String, String>().apply {
            // The request carries the code and the new pwd as given, plus clientType "1". It has
            // no account or phone entry.
            this["clientType"] = "1"
            this["code"] = code
            this["pwd"] = pwd
        }
        return try {
            val response = userService.modifyPwd(paramsMap)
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
     * 支付
     */
    suspend fun pay(type: Int, coin: Int): ApiResponse<PayBean> {
        requireNotNull(userService) { "userService is null" }
        val paramsMap = hashMapOf<String, String>().apply {
            // Both numbers are sent as decimal text; for example, type 2 and coin 100 become "2"
            // and "100".
            this["type"] = type.toString()
            this["coin"] = coin.toString()
        }
        // Only type is written to logcat, at error level under the tag "pay". This happens before
        // the request is sent, so it is logged even when the call later fails.
        Log.e("pay", type.toString())
        return try {
            val response = userService.pay(paramsMap)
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
     * 回收小号
     */
     suspend fun recoverTrumpet(tid: Int, type: Int): ApiResponse<Any> {
        requireNotNull(userService) { "userService is null" }
        val paramsMap = hashMapOf<String, String>().apply {
            // tid and type are turned into text next to clientType "1"; for example, tid 12
            // becomes "12".
            this["clientType"] = "1"
            this["tid"] = tid.toString()
            this["type"] = type.toString()
        }
        return try {
            val response = userService.recoverTrumpet(paramsMap)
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
     * 实名认证
     */
     suspend fun setIdCard(
         name: String,
         idcard: String
     ):  ApiResponse<IdCardResultBean> {
        requireNotNull(userService) { "userService is null" }
        val paramsMap = hashMapOf<String, String>().apply {
            // The name and idcard strings are sent exactly as given, with no format check here.
            // The Success data is read as an IdCardResultBean.
            this["clientType"] = "1"
            this["name"] = name
            this["idcard"] = idcard
        }
        return try {
            val response = userService.setIdCard(paramsMap)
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
     * 设置昵称
     */
     suspend fun setNickName(
         name: String
     ): ApiResponse<Any> {
        requireNotNull(userService) { "userService is null" }
        val paramsMap = hashMapOf<String, String>().apply {
            // The name is sent as given, so an empty name still reaches the server, whose reply
            // code then decides which ApiResponse comes back.
            this["clientType"] = "1"
            this["name"] = name
        }
        return try {
            val response = userService.setNickName(paramsMap)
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
