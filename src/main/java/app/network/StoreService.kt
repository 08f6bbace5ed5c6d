/*
 * Declares two form-encoded POSTs under /other/. Each map entry becomes one form field, and each
 * reply is parsed into a BizResponse for StoreApi to map.
 */
package app.network

import com.belvitec.game.app.bean.OaidPem
import com.belvitec.game.base.bean.BizResponse
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface StoreService {
    /**
     * OAID 证书
     */
    @FormUrlEncoded
    @POST("/other/getOaidPem")
    suspend fun getOaidPem(@FieldMap params: Map<String, String>): BizResponse<OaidPem>

    /**
     * 设备信息上报
     */
    @FormUrlEncoded
    @POST("/other/reportDeviceInfo")
    suspend fun reportDeviceInfo(@FieldMap params: Map<String, String>): BizResponse<Any>
}
