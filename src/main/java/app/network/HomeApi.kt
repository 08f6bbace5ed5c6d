/*
 * Wraps the home-screen endpoints of HomeService so callers get an ApiResponse instead of a raw
 * BizResponse or a thrown exception. Each suspend method builds a query map, calls the matching
 * HomeService method, and sorts the outcome three ways. A success code yields Success with the
 * data and npi. An invalid-token code yields BizError carrying a MessageException, and any other
 * code yields BizError carrying an ErrorException. An exception thrown by the call yields
 * OtherError. The only state shared across methods is the homeService instance created once per
 * HomeApi.
 */
package app.network

import app.base.AppRuntime
import app.error.ErrorException
import app.error.MessageException
import com.belvitec.game.app.bean.FirstChargeBean
import com.belvitec.game.app.bean.Home648Bean
import com.belvitec.game.app.bean.HomePageBean
import com.belvitec.game.app.bean.HotSearchBean
import com.belvitec.game.app.bean.SearchResultBean
import com.belvitec.game.app.bean.SplashAdBean
import com.belvitec.game.base.bean.ApiResponse
import com.belvitec.game.base.bean.BizResponse

class HomeApi : NetworkStrategy("Normal") {
    /**
     * Created once when HomeApi is constructed, through create from NetworkStrategy. Its result
     * can be null, which is why every method checks it before use.
     */
    private val homeService = create(HomeService::class.java)

    suspend fun getHotSearch(): ApiResponse<HotSearchBean> {
        // This check sits outside the try block. If the service is null, the
        // IllegalArgumentException reaches the caller instead of being turned into OtherError.
        require(homeService != null) { "homeService is null" }
        // Retrofit's @QueryMap turns this map into URL query parameters, so this call sends
        // clientTyp=1.
        val map = mapOf("clientTyp" to "1")
        return try {
            val response = homeService.getHotSearch(map)
            // Only the code field decides the branch. A non-success response has its data dropped,
            // and only its code and msg are kept in the exception.
            when (response.code) {
                BizResponse.SUCCESS_CODE -> ApiResponse.Success(response.data, response.npi)
                // The invalid-token code is kept apart from other failures by wrapping it in
                // MessageException rather than ErrorException. Callers can then tell the two apart
                // by the exception type inside BizError.
                BizResponse.TOKEN_INVALID_CODE -> ApiResponse.BizError(MessageException(response.code, response.msg))
                else -> ApiResponse.BizError(ErrorException(response.code, response.msg))
            }
        } catch (e: Exception) {
            // Catches failures thrown while the request runs or while the body is parsed. A
            // response whose code is not a success code does not land here.
            ApiResponse.OtherError(e)
        }
    }

    /**
     * Returns the same FirstChargeBean type as getFirstCharge, but it reads the indexDiscountGame
     * endpoint instead of indexFirstRecharge.
     */
    suspend fun getLowDiscount(): ApiResponse<FirstChargeBean> {
        require(homeService != null) { "homeService is null" }
        val map = mapOf("clientTyp" to "1")
        return try {
            val response = homeService.getDiscountGame(map)
            when (response.code) {
                BizResponse.SUCCESS_CODE -> ApiResponse.Success(response.data, response.npi)
                BizResponse.TOKEN_INVALID_CODE -> ApiResponse.BizError(MessageException(response.code, response.msg))
                else -> ApiResponse.BizError(ErrorException(response.code, response.msg))
            }
        } catch (e: Exception) {
            ApiResponse.OtherError(e)
        }
    }

    suspend fun getSplashAds(): ApiResponse<SplashAdBean> {
        require(homeService != null) { "homeService is null" }
        val map = mapOf("clientTyp" to "1")
        return try {
            val response = homeService.getSplashAds(map)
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
     * 搜索接口
     */
    suspend fun searchGame(keyword: String): ApiResponse<SearchResultBean> {
        require(homeService != null) { "homeService is null" }
        // A mutable map is used because the keyword is added next to the fixed clientTyp. The
        // keyword is sent as given, so an empty string still goes out as key=.
        val map = hashMapOf<String, String>()
        map["key"] = keyword
        map["clientTyp"] = "1"
        return try {
            val response = homeService.searchGame(map)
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
     * Same flow as the other methods, calling indexFirstRecharge with only clientTyp=1.
     */
    suspend fun getFirstCharge(): ApiResponse<FirstChargeBean> {
        require(homeService != null) { "homeService is null" }
        val map = mapOf("clientTyp" to "1")
        return try {
            val response = homeService.getFirstRecharge(map)
            when (response.code) {
                BizResponse.SUCCESS_CODE -> ApiResponse.Success(response.data, response.npi)
                BizResponse.TOKEN_INVALID_CODE -> ApiResponse.BizError(MessageException(response.code, response.msg))
                else -> ApiResponse.BizError(ErrorException(response.code, response.msg))
            }
        } catch (e: Exception) {
            ApiResponse.OtherError(e)
        }
    }

    suspend fun getHome648(): ApiResponse<Home648Bean> {
        require(homeService != null) { "homeService is null" }
        val map = mapOf("clientTyp" to "1")
        return try {
            // Calls the index648 endpoint. Its data comes back typed as Home648Bean.
            val response = homeService.getIndex648(map)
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
     * tune = App市场
     */
    suspend fun getHomePage(): ApiResponse<HomePageBean> {
        require(homeService != null) { "homeService is null" }
        // This is the only request with a second fixed parameter. AppRuntime.channel is read on
        // every call, so a change to it applies to the next request.
        val map = mapOf("clientTyp" to "1", "tune" to AppRuntime.channel)
        return try {
            val response = homeService.getAppIndex(map)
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
