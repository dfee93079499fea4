/*
 * Serializable payload that pairs a contentGuid with a required autoProlongation flag.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class UserSubscriptionAutoRenewal(
    val contentGuid: String,
    val autoProlongation: Boolean,
)
