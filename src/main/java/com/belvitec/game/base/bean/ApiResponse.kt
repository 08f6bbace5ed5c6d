/*
 * Represents the outcome of a call as success data, a business error, or any other exception.
 */
package com.belvitec.game.base.bean

import app.error.ApiException

/**
 * Because T is covariant, an ApiResponse<Int> can be used where ApiResponse<Any> is expected.
 */
sealed class ApiResponse<out T> {
    data class Success<out T>(val data: T?, val npi: Int = 0) : ApiResponse<T>()
    data class BizError<out T>(val bizException: ApiException) : ApiResponse<T>()
    data class OtherError<out T>(val exception: Exception) : ApiResponse<T>()
}
