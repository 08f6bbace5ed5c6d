/*
 * Gathers the device identifier and reports device info on a single background thread:
 * initDeviceInfo sets up the certificate, reads the OAID, stores it on AppRuntime and then sends
 * the report.
 */
package app.util

import app.base.AppRuntime
import app.data.detail.StoreApiHolder
import app.extensions.getFlow
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

object StatisticsManager {
    /**
     * One core thread, one maximum thread and an unbounded queue run launched work one task at a
     * time.
     */
    private val scope = CoroutineScope(Job() + ThreadPoolExecutor(
        1, 1,
        60L, TimeUnit.SECONDS,
        LinkedBlockingQueue()
    ).asCoroutineDispatcher())

    private val apiService by lazy { StoreApiHolder() }

    var ready = 1

    fun initDeviceInfo() {
        scope.launch {
            OAIDManager.initCert()
            val oaidResult = OAIDManager.loadOaid()
            // A failed OAID lookup stores an empty string, and the report is still sent.
            AppRuntime.oaid = oaidResult.getOrElse { "" }
            report()
        }
    }

    private suspend fun report() {
        // Errors are printed and dropped; the empty collect only drives the request.
        apiService.storeApi.reportDeviceInfo().getFlow().catch { it.printStackTrace() }
            .collect {  }
    }
}
