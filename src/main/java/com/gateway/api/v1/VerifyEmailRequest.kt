/*
 * Serializable request carrying a new email with its verification code and an optional
 * receiveEmails flag.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class VerifyEmailRequest(
    val newEmail: String,
    val verificationCode: String,
    val receiveEmails: Boolean?,
)
