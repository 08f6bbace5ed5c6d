/*
 * Loads the user's coupon list one page at a time. getMyCoupon resets or keeps the page index,
 * requests that page, and stores the page value carried by the response for the next call. It then
 * emits the coupons and a loading-finished signal, and it sends that signal on failure as well.
 */
package app.account

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.detail.UserApiHolder
import app.extensions.getFlow
import app.extensions.getStatusCode
import app.extensions.handleException
import com.belvitec.game.app.bean.MyCouponBean
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class MineCouponViewModel : ViewModel() {

    val repository = UserApiHolder()

    /**
     * 优惠券列表
     */
    private val couponChannel = MutableSharedFlow<MyCouponBean>()

    val couponFlow = couponChannel.asSharedFlow()

    /**
     * 加载完成通知
     */
    private val loadingChannel = MutableSharedFlow<Boolean>()

    val loadingFlow = loadingChannel.asSharedFlow()

    /**
     * 当前请求是否为第一页
     */
    var isFirstPage = true

    /**
     * 分页页码
     */
    private var npi = 0
    /**
     * Read-only view of npi; after a load it holds the value taken from the last response, not the
     * page just fetched.
     */
    val page get() = npi

    /**
     * When refresh is true, paging restarts from page 0. When false, it continues from the page given
     * by the last response.
     */
    fun getMyCoupon(refresh: Boolean) {
        viewModelScope.launch {
            if (refresh) {
                npi = 0
                isFirstPage = true
            } else {
                // The flag is set before the request returns, so it describes the load in flight.
                isFirstPage = false
            }
            val res = repository.service.getMyCoupon(npi)
            // 从响应中取下一次请求的页码
            npi = res.getStatusCode()
            Log.e("userRepository", "npi ===== $npi")
            res.getFlow().catch {
                it.handleException()

                // Failure still emits true, so a waiting refresh or load-more indicator stops
                // either way.
                loadingChannel.emit(true)
            }.collect {
                // Each coupon result is emitted before its loading signal.
                couponChannel.emit(it)

                loadingChannel.emit(true)
            }
        }
    }
}
