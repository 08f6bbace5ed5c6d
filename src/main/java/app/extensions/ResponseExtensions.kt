/*
 * Turns API responses into flows and reacts to the errors they raise. getFlow emits the data of a
 * success or throws the exception an error carries, so a collector can catch it and pass it to
 * handleException. That shows a toast, and for a MessageException also logs out and opens the
 * login page; its result says whether the error was handled.
 */
package app.extensions

import app.base.UserManager
import app.error.ApiException
import app.error.DefaultCodeException
import app.error.MessageException
import app.router.Router
import app.base.AppRuntime
import com.belvitec.game.base.bean.ApiResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun <T> ApiResponse<T>.getFlow(): Flow<T> = flow {
    // A success with null data throws DefaultCodeException; any other subtype emits nothing, so
    // the flow completes empty.
    when (this@getFlow) {
        is ApiResponse.Success -> emit(data ?: throw DefaultCodeException())
        is ApiResponse.BizError -> throw bizException
        is ApiResponse.OtherError -> throw exception
        else -> {}
    }
}

fun handleException(e: Throwable): Boolean {
    when (e) {
        is DefaultCodeException -> Unit
        is MessageException -> {
            UserManager.instance.logout()
            ToastUtil.show("登录过期请重新登录")
            Router.openUrl(AppRuntime.application, "https://app.example/activity/login")
            return true
        }

        is ApiException -> {
            ToastUtil.show(e.message)
            return true
        }
    }
    // Reached for DefaultCodeException and any unlisted throwable: it clears any shown toast and
    // reports the error as unhandled.
    ToastUtil.cancel()
    return false
}

/**
 * A success yields its npi value, and both error kinds yield 0.
 */
fun <T> ApiResponse<T>.getStatusCode(): Int = when (this) {
    is ApiResponse.Success -> npi
    is ApiResponse.BizError, is ApiResponse.OtherError -> 0
}

/** The extension form the jobs call (`.catch { it.handleException() }`). */
@JvmName("handleThrowable")
fun Throwable.handleException(): Boolean = handleException(this)
