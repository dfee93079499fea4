/*
 * Serializable payload of a contentGuid and an optional bindingId, which is null when omitted.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class UserSubscriptionActivation(
    val contentGuid: String,
    val bindingId: String? = null,
)
