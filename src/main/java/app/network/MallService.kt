/*
 * Declares the suspend Retrofit endpoints for mall goods, exchanges, savings orders, vouchers,
 * gifts, savings cards and trumpets. Each call posts its params map as form fields and returns a
 * BizResponse holding the typed bean, or Any where no payload type is declared. No method here
 * reads the response code, so callers must check it, as HomeApi does for HomeService.
 */
package app.network

import com.belvitec.game.app.bean.CouponPageBean
import com.belvitec.game.app.bean.GiftPageBean
import com.belvitec.game.app.bean.MallPageBean
import com.belvitec.game.app.bean.PayBean
import com.belvitec.game.app.bean.SaveCardBean
import com.belvitec.game.app.bean.TrumpetListBean
import com.belvitec.game.base.bean.BizResponse
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface MallService {
    /**
     * 商城首页
     */
    @FormUrlEncoded
    @POST("/exchange/getGoodsList")
    suspend fun getGoodsList(@FieldMap params: Map<String, String>): BizResponse<MallPageBean>

    /**
     * 兑换商城商品
     */
    @FormUrlEncoded
    @POST("/exchange/exchangeGoods")
    suspend fun exchangeGoods(@FieldMap params: Map<String, String>): BizResponse<Any>

    /**
     * 生成省钱下单
     */
    @FormUrlEncoded
    @POST("/order/createEconomizeOrder")
    suspend fun createEconomizeOrder(@FieldMap params: Map<String, String>): BizResponse<PayBean>

    /**
     * 代金券领取
     */
    @FormUrlEncoded
    @POST("/game/voucherReceive")
    suspend fun voucherReceive(@FieldMap params: Map<String, String>): BizResponse<Any>

    /**
     * 礼包领取
     */
    @FormUrlEncoded
    @POST("/game/giftReceive")
    suspend fun giftReceive(@FieldMap params: Map<String, String>): BizResponse<Any>

    /**
     * 省钱卡列表
     */
    @FormUrlEncoded
    @POST("/economize/getEconomize")
    suspend fun getEconomize(@FieldMap params: Map<String, String>): BizResponse<SaveCardBean>

    /**
     * 游戏礼包列表
     */
    @FormUrlEncoded
    @POST("/game/giftList")
    suspend fun getGiftList(@FieldMap params: Map<String, String>): BizResponse<GiftPageBean>

    /**
     * 个人喇叭列表
     */
    @FormUrlEncoded
    @POST("/user/getTrumpet")
    suspend fun getTrumpet(@FieldMap params: Map<String, String>): BizResponse<TrumpetListBean>

    /**
     * 省钱卡领取
     */
    @FormUrlEncoded
    @POST("/economize/receiveEconomize")
    suspend fun receiveEconomize(@FieldMap params: Map<String, String>): BizResponse<Any>

    /**
     * 游戏代金券列表
     */
    @FormUrlEncoded
    @POST("/game/voucherList")
    suspend fun getVoucherList(@FieldMap params: Map<String, String>): BizResponse<CouponPageBean>
}
