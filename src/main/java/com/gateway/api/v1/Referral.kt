/*
 * Serializable referral holder; both ids default to null, so an empty object still decodes.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class Referral(
    val campaignId: String? = null,
    val externalId: String? = null,
)
