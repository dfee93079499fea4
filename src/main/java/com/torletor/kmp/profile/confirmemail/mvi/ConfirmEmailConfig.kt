/*
 * Immutable bundle of the email, source, back navigation target and timeout in seconds.
 */
package com.torletor.kmp.profile.confirmemail.mvi

import com.torletor.kmp.profile.repository.EmailBackNavigation

data class ConfirmEmailConfig(
    val email: String,
    val source: String,
    val back: EmailBackNavigation,
    val timeoutSeconds: Long,
)
