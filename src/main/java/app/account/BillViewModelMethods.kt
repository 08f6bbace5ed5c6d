package app.account

typealias MineBillViewModel = BillViewModel

suspend fun BillViewModel.getCoinBill() = GetCoinBillCoroutine(this)

suspend fun BillViewModel.getIntegralBill() = getIntegralBillCoroutine()
