/*
 * Holds the state of a coin top-up screen: a chosen amount and pay method collected in one shared
 * PayParams, plus hot flows for the price selection, the current pay parameters, coin data and pay
 * results. updatePrice and updatePayway write into payParams and emit it. pay then sends whatever
 * amount and method payParams holds at that moment.
 */
package app.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.detail.UserApiHolder
import com.belvitec.game.app.bean.MyCoinBean
import com.belvitec.game.app.bean.PayBean
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class MineCoinViewModel : ViewModel() {

    val repository = UserApiHolder()

    /**
     * Every flow here is created with no replay or buffer, so a value emitted while nothing
     * collects is dropped; the screen must collect before it triggers updates.
     */
    val coinChannel = MutableSharedFlow<MyCoinBean>()

    val coinFlow = coinChannel.asSharedFlow()

    private val priceChannel = MutableSharedFlow<PriceSelection>()

    val priceFlow = priceChannel.asSharedFlow()

    val paywayChannel = MutableSharedFlow<PayParams>()

    val paywayFlow = paywayChannel.asSharedFlow()

    /**
     * This single object is mutated by price and pay-method updates and read by pay; paywayChannel
     * emits this same instance each time.
     */
    val payParams = PayParams()

    val payChannel = MutableSharedFlow<PayBean>()

    val payFlow = payChannel.asSharedFlow()

    @JvmField
    var customAmountFocused = false

    fun updatePrice(sPrice: String) {
        viewModelScope.launch {
            var price = sPrice
            // Empty input falls back to 50, the first preset, so it selects flags[0].
            if (price.isEmpty()) price = "50"

            val prices = intArrayOf(50, 100, 300, 1000, 2000, 5000)
            // An amount that is no whole number in Int's range counts as 0, which the order refuses.
            val amount = price.toIntOrNull() ?: 0
            // Example: "300" gives idx 2, so flags[2] is set and amount becomes 300; "75" gives
            // -1, so amount is 75 and the flags stay as PriceSelection creates them.
            val idx = prices.indexOf(amount)

            val ps = PriceSelection()
            if (idx == -1) {
                payParams.amount = amount
            } else {
                (0..5).forEach {
                    if (it == idx) {
                        ps.flags[idx] = true
                        payParams.amount = prices[idx]
                    } else {
                        ps.flags[it] = false
                    }
                }
            }
            // Both flows fire on each call, whether the amount is a preset or custom.
            priceChannel.emit(ps)
            paywayChannel.emit(payParams)
        }
    }
}

/**
 * Both wrappers run in viewModelScope and return the launched Job, so their work ends when the
 * ViewModel is cleared.
 */
fun MineCoinViewModel.updatePayway(payway: Int) = viewModelScope.launch { updatePaywayCoroutine(payway) }
fun MineCoinViewModel.pay() = viewModelScope.launch { payCoinCoroutine() }
