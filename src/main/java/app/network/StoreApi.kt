/*
 * Sends both store requests through a StoreService created by the NetworkStrategy base class. Each
 * BizResponse is turned into an ApiResponse, so callers switch on the result instead of catching
 * exceptions. Both requests send clientTyp as 1, and the device report adds the OAID, the model
 * and the channel.
 */
package app.network

import android.os.Build
import app.base.AppRuntime
import app.error.ErrorException
import app.error.MessageException
import com.belvitec.game.app.bean.OaidPem
import com.belvitec.game.base.bean.ApiResponse
import com.belvitec.game.base.bean.BizResponse

/**
 * The OAID certificate and the device report, on the "Default" strategy.
 */
class StoreApi : NetworkStrategy() {
    private val storeService = create(StoreService::class.java)

    suspend fun getOaidPem(): ApiResponse<OaidPem> = call { storeService.getOaidPem(mapOf("clientTyp" to "1")) }

    suspend fun reportDeviceInfo(): ApiResponse<Any> = call {
        // Build.MODEL is a platform type to Kotlin, and orEmpty keeps every value in the map
        // non-null.
        storeService.reportDeviceInfo(
            mapOf("oaid" to AppRuntime.oaid, "model" to Build.MODEL.orEmpty(), "tune" to AppRuntime.channel, "clientTyp" to "1")
        )
    }

    /**
     * A code of SUCCESS_CODE gives Success with data and npi, TOKEN_INVALID_CODE gives a BizError
     * carrying a MessageException, and any other code gives a BizError with an ErrorException. Any
     * exception thrown, such as a failed connection, becomes OtherError.
     */
    private suspend fun <T> call(request: suspend () -> BizResponse<T>): ApiResponse<T> = try {
        val response = request()
        when (response.code) {
            BizResponse.SUCCESS_CODE -> ApiResponse.Success(response.data, response.npi)
            BizResponse.TOKEN_INVALID_CODE -> ApiResponse.BizError(MessageException(response.code, response.msg))
            else -> ApiResponse.BizError(ErrorException(response.code, response.msg))
        }
    } catch (e: Exception) {
        ApiResponse.OtherError(e)
    }
}
