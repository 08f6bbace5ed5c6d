/*
 * Exposes coupon, trumpet and coupon-claim results as shared flows fed by SaveCardApiHolder
 * requests. Each public call launches a coroutine in viewModelScope, so the work is cancelled
 * along with the view model. Coupons are fetched inline here, while trumpets and claims are
 * handled by helper classes that write back into these public mutable channels.
 */
package app.coupon

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.detail.SaveCardApiHolder
import app.extensions.getFlow
import app.extensions.handleException
import com.belvitec.game.app.bean.CouponPageBean
import com.belvitec.game.app.bean.TrumpetListBean
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class CouponViewModel : ViewModel() {

    val repository = SaveCardApiHolder()

    /**
     * These flows are built with no replay or buffer, so a value emitted while nothing is
     * collecting is dropped, and a subscriber that arrives later never sees it.
     */
    val couponChannel = MutableSharedFlow<CouponPageBean>()
    val coupons = couponChannel.asSharedFlow()

    val trumpetChannel = MutableSharedFlow<TrumpetListBean>()
    val trumpets = trumpetChannel.asSharedFlow()

    val receiveResultChannel = MutableSharedFlow<Boolean>()
    val receiveResults = receiveResultChannel.asSharedFlow()

    fun getGameCoupons(gameId: String, roleId: String) {
        viewModelScope.launch {
            repository.saveCardApi.getGameCoupons(gameId, roleId)
                    .getFlow()
                    .catch { handleException(it) }
                    .collect { couponChannel.emit(it) }
        }
    }

    fun getTrumpets(gameId: Int) {
        viewModelScope.launch { GetTrumpetCoroutine(this@CouponViewModel, gameId)() }
    }

    fun getCoupon(couponId: String, roleId: String) {
        viewModelScope.launch { ReceiveCouponCoroutine(this@CouponViewModel, couponId, roleId)() }
    }
}
