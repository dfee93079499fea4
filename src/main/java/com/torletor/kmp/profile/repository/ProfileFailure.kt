/*
 * A failed profile call; code and reason are required, while message may be null.
 */
package com.torletor.kmp.profile.repository

public data class ProfileFailure(
    val message: String?,
    val code: String,
    val reason: ProfileFailureReason,
)
