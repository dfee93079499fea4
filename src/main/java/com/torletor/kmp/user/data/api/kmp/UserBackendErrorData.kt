/*
 * Holds extra backend error data: an optional conditions string.
 */
package com.torletor.kmp.user.data.api.kmp

data class UserBackendErrorData(
    val conditions: String?,
)
