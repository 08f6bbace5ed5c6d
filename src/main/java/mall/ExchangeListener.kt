package mall

import com.belvitec.game.app.bean.Good

/** Told when a goods row's exchange button is tapped. */
interface ExchangeListener {
    fun onExchange(good: Good)
}
