/*
 * Declares the user endpoints as Retrofit suspend calls. Each call is a form-encoded POST whose
 * fields are exactly the entries of the map passed in, and each reply is parsed into a BizResponse
 * holding a code, a message and typed data. The interface adds no fields of its own, so everything
 * a request needs must already be in the map. These suspend calls throw on a network failure or a
 * non-2xx status, so callers wrap them the way StoreApi does with try and catch.
 */
package app.network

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
import com.belvitec.game.base.bean.BizResponse
import com.belvitec.game.base.bean.IdCardResultBean
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The user module of the backend: its paths have the form `/user/<method>`, the OSS token's
 * is under `/other/`.
 */
interface UserService {
    /**
     * login and loginByMobile both answer with a LoginBean, so one handler can take either reply.
     */
    @FormUrlEncoded
    @POST("/user/login")
    suspend fun login(@FieldMap params: Map<String, String>): BizResponse<LoginBean>

    @FormUrlEncoded
    @POST("/user/loginByMobile")
    suspend fun loginByMobile(@FieldMap params: Map<String, String>): BizResponse<LoginBean>

    /**
     * Methods typed BizResponse<Any> carry no usable data type; callers can rely only on the code
     * and the message.
     */
    @FormUrlEncoded
    @POST("/user/getCode")
    suspend fun getCode(@FieldMap params: Map<String, String>): BizResponse<Any>

    @FormUrlEncoded
    @POST("/user/bindPhone")
    suspend fun bindPhone(@FieldMap params: Map<String, String>): BizResponse<Any>

    @FormUrlEncoded
    @POST("/user/modifyPwd")
    suspend fun modifyPwd(@FieldMap params: Map<String, String>): BizResponse<Any>

    @FormUrlEncoded
    @POST("/user/setNickName")
    suspend fun setNickName(@FieldMap params: Map<String, String>): BizResponse<Any>

    /**
     * setIdCard is the only set call here whose reply carries typed data, an IdCardResultBean,
     * instead of Any.
     */
    @FormUrlEncoded
    @POST("/user/setIdCard")
    suspend fun setIdCard(@FieldMap params: Map<String, String>): BizResponse<IdCardResultBean>

    @FormUrlEncoded
    @POST("/user/checkAppValidity")
    suspend fun checkAppValidity(@FieldMap params: Map<String, String>): BizResponse<Any>

    @FormUrlEncoded
    @POST("/other/getOssToken")
    suspend fun getOSSToken(@FieldMap params: Map<String, String>): BizResponse<OSSToken>

    /**
     * A non-success code still arrives as an ordinary BizResponse, so the caller must check code
     * before reading a VersionBean from data.
     */
    @FormUrlEncoded
    @POST("/user/checkUpdate")
    suspend fun checkUpdate(@FieldMap params: Map<String, String>): BizResponse<VersionBean>

    @FormUrlEncoded
    @POST("/user/getMineGame")
    suspend fun getMineGame(@FieldMap params: Map<String, String>): BizResponse<MyGameBean>

    @FormUrlEncoded
    @POST("/user/getMyGift")
    suspend fun getMyGift(@FieldMap params: Map<String, String>): BizResponse<MyGiftBean>

    @FormUrlEncoded
    @POST("/user/getMyCoupon")
    suspend fun getMyCoupon(@FieldMap params: Map<String, String>): BizResponse<MyCouponBean>

    @FormUrlEncoded
    @POST("/user/getCoinBill")
    suspend fun getCoinBill(@FieldMap params: Map<String, String>): BizResponse<MyCoinBillBean>

    @FormUrlEncoded
    @POST("/user/getIntegralBill")
    suspend fun getIntegralBill(@FieldMap params: Map<String, String>): BizResponse<MyIntegralBillBean>

    @FormUrlEncoded
    @POST("/user/getMineCoin")
    suspend fun getMineCoin(@FieldMap params: Map<String, String>): BizResponse<MyCoinBean>

    @FormUrlEncoded
    @POST("/user/pay")
    suspend fun pay(@FieldMap params: Map<String, String>): BizResponse<PayBean>

    @FormUrlEncoded
    @POST("/user/getMessagePage")
    suspend fun getMessagePage(@FieldMap params: Map<String, String>): BizResponse<MessagePageBean>

    @FormUrlEncoded
    @POST("/user/likeClick")
    suspend fun likeClick(@FieldMap params: Map<String, String>): BizResponse<Any>

    @FormUrlEncoded
    @POST("/user/addReply")
    suspend fun addReply(@FieldMap params: Map<String, String>): BizResponse<Any>

    @FormUrlEncoded
    @POST("/user/commitReview")
    suspend fun commitReview(@FieldMap params: Map<String, String>): BizResponse<Any>

    /**
     * getMyReview returns a single ReviewItem, not a list, so each reply describes one review.
     */
    @FormUrlEncoded
    @POST("/user/getMyReview")
    suspend fun getMyReview(@FieldMap params: Map<String, String>): BizResponse<ReviewItem>

    @FormUrlEncoded
    @POST("/user/getRecover")
    suspend fun getRecover(@FieldMap params: Map<String, String>): BizResponse<RecoverGameBean>

    @FormUrlEncoded
    @POST("/user/recoverTrumpet")
    suspend fun recoverTrumpet(@FieldMap params: Map<String, String>): BizResponse<Any>
}
