/*
 * Uploads files to an OSS bucket through one shared client, which must be assigned before any
 * upload because reading an unset lateinit property throws. uploadFile builds the object key from
 * the token path and the file name, and marks the object public-read. It attaches a server
 * callback carrying the user's uid, token, file name and type when the token has one. It reports
 * the outcome as a Result.
 */
package app.comment

import android.net.Uri
import app.base.UserManager
import app.extensions.toJson
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.model.ObjectMetadata
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.belvitec.game.app.bean.OSSToken
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

object OSSManager {

    lateinit var oss: OSS

    /** True once OssInitJob has built the client. */
    val isReady: Boolean get() = ::oss.isInitialized

    suspend fun uploadFile(
        type: Int,
        uri: String,
        token: OSSToken,
        fileName: String
    ): Result<String> = suspendCancellableCoroutine { continuation ->
        val ossName: String = if (token.path.endsWith("/")) {
            token.path + fileName
        } else {
            token.path + "/" + fileName
        }

        val put = PutObjectRequest(token.bucket, ossName, Uri.parse(uri)).apply {
            val metadata = ObjectMetadata().apply {
                setHeader("x-oss-object-acl", "public-read")
                setHeader("x-oss-storage-class", "Standard")
            }
            this.metadata = metadata
            // The callback goes with the upload only when the token carries a non-empty callback
            // URL.
            if (token.callback.isNullOrEmpty().not()) {
                val uid = UserManager.getUid()
                val userToken = UserManager.getToken()
                callbackParam = mapOf(
                    "callbackUrl" to token.callback,
                    "callbackBody" to mapOf(
                        "uid" to uid,
                        "userToken" to userToken,
                        "fileName" to fileName,
                        "type" to type
                    ).toJson()
                )
            }
        }

        // putObject runs the upload to completion on the calling thread before the continuation
        // resumes. Only ClientException and ServiceException become failures, and any other
        // exception propagates. On success the result is the bare file name, not the full object
        // key.
        try {
            oss.putObject(put)
            continuation.resume(Result.success(fileName))
        } catch (e: ClientException) {
            continuation.resume(Result.failure(e))
        } catch (e: ServiceException) {
            continuation.resume(Result.failure(e))
        }
    }

}
