/*
 * Serializable payload naming a subscription by id; name and isMain decode as null when omitted.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionUpdateRequest(
    val id: String,
    val name: String? = null,
    val isMain: Boolean? = null,
)
