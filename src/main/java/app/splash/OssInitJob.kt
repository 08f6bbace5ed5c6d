/*
 * Watches the user flow and, for each user with a non-empty token, builds a new OSS client and
 * stores it in OSSManager.oss. Credentials come from an STS endpoint whose URL carries the uid,
 * the user token and the request time in seconds. The client uses 15-second timeouts, five
 * concurrent requests and two retries.
 */
package app.splash

import android.util.Log
import app.base.UserManager
import app.comment.OSSManager
import app.base.AppRuntime
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider
import kotlinx.coroutines.flow.collectLatest

internal suspend fun initOss() {
    UserManager.user.collectLatest { user ->
        if (user.token.isNotEmpty()) {
            val context = AppRuntime.application
            val requestTime = System.currentTimeMillis() / 1000
            val serverUrl =
                "https://api.backend.example/other/getOssToken?uid=${UserManager.getUid()}&userToken=${UserManager.getToken()}&zlhyTime=$requestTime&clientType=1&requestId=1w1fff"
            // Only the part before the query string is logged, so the uid and token stay out of
            // the log.
            Log.e("OSSManager", "stsServer  ${serverUrl.substringBefore("?")} ")
            val conf: ClientConfiguration = ClientConfiguration()
            conf.connectionTimeout = 15 * 1000 // 连接超时
            conf.socketTimeout = 15 * 1000 // socket超时
            conf.maxConcurrentRequest = 5 // 最大并发请求数
            conf.maxErrorRetry = 2 // 失败后最大重试次数
            OSSLog.enableLog()
            //绑定提供的 STS 服务和 ClientConfiguration。
            val credentialProvider = OSSAuthCredentialsProvider(serverUrl)


            OSSManager.oss = OSSClient(
                context, "https://oss-cn-hangzhou.aliyuncs.com", credentialProvider, conf
            )
        }
    }

}
