/*
 * Serializable referral data; campaignId and externalId decode as null when absent.
 */
package com.gateway.api.v2

import kotlinx.serialization.Serializable

@Serializable
data class VerifyAuthCodeRequestReferral(
    val campaignId: String? = null, // Идентификатор кампании.
    val externalId: String? = null
)
