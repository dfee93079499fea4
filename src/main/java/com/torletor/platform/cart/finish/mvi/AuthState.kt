/*
 * Holds the user's authorization flag, which may also be null.
 */
package com.torletor.platform.cart.finish.mvi

data class AuthState(
    val isAuthorized: Boolean?
)
