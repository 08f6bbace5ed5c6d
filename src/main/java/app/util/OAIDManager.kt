/*
 * Initializes an OAID certificate and then reads the device OAID through MdidSdkHelper. initCert
 * refreshes a pem from the store API into a key-value cache at most once per day. If the cache is
 * empty it falls back to a bundled asset, then passes the pem to InitCert until InitCert succeeds
 * once. loadOaid calls InitSdk and turns either its return code or the listener callback into a
 * Result.
 */
package app.util

import android.annotation.SuppressLint
import app.base.AppRuntime
import app.base.DateUtil
import app.data.detail.StoreApiHolder
import app.extensions.getFlow
import app.log.AppLogger
import storage.KvStore
import com.bun.miitmdid.core.MdidSdkHelper
import com.bun.miitmdid.interfaces.IIdentifierListener
import com.bun.miitmdid.interfaces.IdSupplier
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.Date
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.suspendCancellableCoroutine

object OAIDManager {
    @SuppressLint("StaticFieldLeak")
    private val pemCache = KvStore.open("oaid_pem_cache_file")

    private val apiService by lazy { StoreApiHolder() }

    init {
        // Loads the native msaoaidsec library when the object is first accessed, before either
        // method below can run.
        System.loadLibrary("msaoaidsec")
    }

    /**
     * Set only from InitCert's result, so a failed init is tried again on the next initCert call,
     * while the daily pem check runs each time.
     */
    private var isCertInit = false

    suspend fun initCert() {
        // The server is asked for a new pem at most once per day
        val lastCheckDate = pemCache.getString("check_key")
        val today = DateUtil.formatDate(Date())
        val needCheckUpdate = lastCheckDate != today
        if (needCheckUpdate) {
            // The date is saved before the request, so a failed fetch is not retried until the
            // formatted date changes.
            pemCache.putString("check_key", today)
        }

        if (needCheckUpdate) {
            apiService.storeApi.getOaidPem().getFlow().catch {
                AppLogger.tag("OAIDManager")
                AppLogger.error("getOaidPem error:" + it.message)
            }.collect {
                AppLogger.tag("OAIDManager")
                AppLogger.debug("updatePem : $it")
                val cacheKeySign = pemCache.getString("sign_key", "")
                //检查签名，不同才进行更新
                if (it.sign != cacheKeySign) {
                    pemCache.putString("sign_key", it.sign)
                    pemCache.putString("cert_key", it.key)
                }
            }
        }

        if (isCertInit) {
            return
        }
        // An empty cached value triggers the asset fallback; if reading the asset also fails,
        // keyPem stays empty and is still passed to InitCert.
        var keyPem = pemCache.getString("cert_key", "")
        if (keyPem.isEmpty()) {
            keyPem = ""
            try {
                val inputStream = AppRuntime.application.assets.open("oaid_cert.pem")
                BufferedReader(InputStreamReader(inputStream)).use { reader ->
                    val sb = StringBuilder()
                    var line: String?
                    while (reader.readLine().also { line = it } != null) {
                        // readLine strips line endings, so a newline is added back to keep the
                        // pem's line layout.
                        sb.append(line + "\n")
                    }
                    keyPem = sb.toString()
                }
            } catch (e: IOException) {
                AppLogger.tag("OAIDManager")
                AppLogger.error("loadCertFromAssert failed: " + e.message)
            }
        }
        isCertInit = MdidSdkHelper.InitCert(AppRuntime.application, keyPem)
        AppLogger.tag("OAIDManager")
        AppLogger.debug("initCert finish isCertInit:$isCertInit")
    }

    suspend fun loadOaid(): Result<String> =
        suspendCancellableCoroutine { continuation ->
            val listener = object : IIdentifierListener {
                override fun onSupport(supplier: IdSupplier?) {
                    // Prevents a second resume, for example when InitSdk's return code has already
                    // resumed the continuation or the coroutine was cancelled.
                    if (continuation.isActive) {
                        val oaid = supplier?.oaid
                        AppLogger.tag("OAIDManager")
                        AppLogger.debug("OAID : $oaid")
                        if (oaid.isNullOrEmpty()) {
                            continuation.resume(Result.failure(Exception("result is empty")))
                        } else {
                            continuation.resume(Result.success(oaid))
                        }
                    }
                }
            }
            // The return code decides the result, except for 1008614 and 1008610, which leave the
            // continuation for onSupport to resume; every other code resumes with a failure
            // carrying its mapped message.
            when (MdidSdkHelper.InitSdk(AppRuntime.application, false, true, false, false, listener)) {
                1008611 -> continuation.resume(Result.failure(Exception("manufacturer not support error")))
                1008612 -> continuation.resume(Result.failure(Exception("device not support error")))
                1008613 -> continuation.resume(Result.failure(Exception("config error")))
                1008614, 1008610 -> return@suspendCancellableCoroutine
                1008615 -> continuation.resume(Result.failure(Exception("call error")))
                1008616 -> continuation.resume(Result.failure(Exception("cert error")))
                else -> continuation.resume(Result.failure(Exception("unknown error")))
            }
        }
}
