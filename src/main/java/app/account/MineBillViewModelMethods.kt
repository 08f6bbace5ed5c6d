/*
 * Exposes both bill requests as suspend calls on MineBillViewModel.
 */
package app.account

suspend fun MineBillViewModel.getCoinBill() = GetCoinBillCoroutine(this)

suspend fun MineBillViewModel.getIntegralBill() = getIntegralBillCoroutine()
