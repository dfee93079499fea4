/*
 * Serializable response carrying one flag, "success", which @Required demands be present in the
 * decoded JSON.
 */
package com.gateway.api.v1

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserHappyClubLeave200Response(
    @SerialName(value = "success") @Required val success: Boolean
)
