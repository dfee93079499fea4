/*
 * Carries optional error details from a backend reply, each field nullable.
 */
package com.torletor.kmp.user.data.api.kmp

class UserBackendError(
    val code: String?,
    val message: String?,
    val description: String?,
    val errorClass: String?,
    val nextTryAllowedAt: String?,
    val data: UserBackendErrorData?,
)
