/*
 * Turns an ApiResponse into a flow that either emits the data once or throws a typed exception. It
 * also reads the npi code from successful responses. handleError maps caught exceptions to user
 * feedback and returns true only when a specific message was shown.
 */
package app.base.extensions

import app.base.BaseApplication
import app.base.exception.BizException
import app.base.exception.EmptyDataException
import app.base.exception.TokenExpiredException
import app.base.user.UserManager
import com.belvitec.game.base.bean.ApiResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 根据响应数据转不同的flow，主要是处理网络请求的正常返回和异常情况
 */
fun <T> ApiResponse<T>.getFlow(): Flow<T> {
    return flow {
        when (this@getFlow) {
            is ApiResponse.Success -> {
                // A success with null data becomes EmptyDataException, so collectors get either a
                // non-null value or an error.
                emit(data ?: throw EmptyDataException())
            }
            is ApiResponse.BizError -> {
                throw bizException
            }
            is ApiResponse.OtherError -> {
                throw exception
            }
        }
    }
}

/**
 * 获取响应中的npi，出错时返回0
 */
fun <T> ApiResponse<T>.getResponseCode() = when (this) {
    is ApiResponse.Success -> {
        npi
    }
    is ApiResponse.BizError -> {
        0
    }
    is ApiResponse.OtherError -> {
        0
    }
}

/**
 * 基于异常进行异常处理，已处理返回true
 */
fun handleError(e: Throwable) : Boolean {
    when (e) {
        is EmptyDataException -> {}  //数据为空
        is TokenExpiredException -> {  //登录过期，退出登录并跳转登录页
            // Clears the session first, then shows the toast and opens the login page.
            UserManager.logout()
            toast("登录过期请重新登录")
            openUrl(BaseApplication.application, "https://app.example/activity/login")
            return true
        }
        is BizException -> { toast(e.msg) ; return true }
        else -> {}
    }
    // Empty data and unrecognised exceptions fall through to the generic error toast and are
    // reported as unhandled.
    toastError()
    return false
}
