/*
 * Describes a load failure by its required category; every other field defaults to null, and
 * refreshCause can nest another UserDataError.
 */
package com.torletor.kmp.user.data.api.kmp

class UserDataError(
    val category: UserDataErrorCategory,
    val httpStatus: Int? = null,
    val backend: UserBackendError? = null,
    val traceId: String? = null,
    val cause: Throwable? = null,
    val refreshCause: UserDataError? = null,
)
