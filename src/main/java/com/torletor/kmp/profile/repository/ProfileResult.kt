/*
 * Wraps data or failure; the type requires neither, so callers must check both fields.
 */
package com.torletor.kmp.profile.repository

public data class ProfileResult<T>(
    val data: T? = null,
    val failure: ProfileFailure? = null,
)
