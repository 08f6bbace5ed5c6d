package app.interceptor

import app.base.UserManager
import app.network.StrategyEntry
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the common parameters (uid, userToken, zlhyTime, clientType) to every request of a
 * strategy, and the strategy's sign when it has a signer.
 */
class StrategyInterceptor(private val entry: StrategyEntry?) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url.newBuilder()
            .setQueryParameter("uid", UserManager.getUid())
            .setQueryParameter("userToken", UserManager.getToken())
            .setQueryParameter("zlhyTime", (System.currentTimeMillis() / 1000).toString())
            .setQueryParameter("clientType", "1")
            .build()
        val builder = request.newBuilder().url(url)
        val signer = entry?.requestSigner
        if (signer != null) {
            builder.header("sign", signer.sign(request.newBuilder().url(url).build()))
        }
        return chain.proceed(builder.build())
    }
}
