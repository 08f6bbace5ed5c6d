/*
 * Wraps a server reply, exposing checks on its status code and on whether another page follows.
 */
package com.belvitec.game.base.bean

class BizResponse<T>(
    var code: Int = 0,
    // next page index, > 0 while more pages remain
    var npi: Int = 0,
    var msg: String = "",
    var data: T? = null
) {
    companion object {
        const val TOKEN_INVALID_CODE = 1000
        const val SUCCESS_CODE = 200
        const val FAILED_CODE = 300
    }

    fun isTokenInvalid(): Boolean {
        return code == TOKEN_INVALID_CODE
    }

    fun isSuccess(): Boolean {
        return code == SUCCESS_CODE
    }

    /**
     * An npi of zero or less, including the default 0, means no further page.
     */
    fun hasMore(): Boolean {
        return npi > 0
    }
}
