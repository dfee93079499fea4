/*
 * Serializable card record with PIN, expiry, amount and message; url and both names default to
 * null, so input may omit them.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class InfoResponse(
    val cardNumber: String,
    val pinCode: String,
    val expiredAt: String,
    val amount: Int,
    val message: String,
    val requirementNumber: String,
    val url: String? = null,
    val recipientName: String? = null,
    val senderName: String? = null,
)
