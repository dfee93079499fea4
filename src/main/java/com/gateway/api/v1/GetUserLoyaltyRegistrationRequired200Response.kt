/*
 * Carries one required Boolean, serialized as the JSON field "required"; it has no default value.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetUserLoyaltyRegistrationRequired200Response (
    @SerialName(value = "required")
    val required: kotlin.Boolean
)
