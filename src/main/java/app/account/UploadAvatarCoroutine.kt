/*
 * Fetches an OSS token, uploads the image under a timestamped key, then saves the resulting URL as
 * the user's avatar and reports success or failure through mutableAvatarUploaded.
 */
package app.account

import android.util.Log
import app.base.UserManager
import app.comment.OSSManager
import app.extensions.getFlow
import app.extensions.handleException
import kotlinx.coroutines.flow.catch

/**
 * 修改头像
 */
suspend fun UploadAvatarCoroutine(viewModel: UserCenterViewModel, fileName: String, filePath: String) {
    val response = viewModel.helper.service.getOSSToken(1)
    response.getFlow().catch {
        it.handleException()
    }.collect { bean ->
        var ext = ".jpg"
        val i = fileName.indexOf('.', 0)
        // The extension is everything after the first dot: "a.b.png" gives ".b.png", while a name
        // with no dot or starting with one keeps ".jpg".
        if (i > 0) ext = "." + fileName.substring(fileName.indexOf('.', 0) + 1)
        val objectKey = "avatar" + System.currentTimeMillis() + ext
        val uploadResult = OSSManager.uploadFile(1, filePath, bean, objectKey)
        val builder = StringBuilder()
        uploadResult.map {
            val avatarUrl = "${bean.url}/${bean.path}$objectKey"
            val user = UserManager.instance.loadUser()
            // The avatar is set on a copy, which then replaces the stored user.
            val beans = user.copy()
            beans.avatar = avatarUrl
            UserManager.instance.updateUser(beans)
            viewModel.mutableAvatarUploaded.emit(true)
            println("===========   $avatarUrl")
        }.getOrElse {
            viewModel.mutableAvatarUploaded.emit(false)
        }
        Log.e("xxxxxx", "data ==== " + builder)
    }
}
