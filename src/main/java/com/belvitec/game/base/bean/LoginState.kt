/*
 * Two values for whether a user is logged in or out.
 */
package com.belvitec.game.base.bean

enum class LoginState {
    LOGIN, LOGOUT
}
