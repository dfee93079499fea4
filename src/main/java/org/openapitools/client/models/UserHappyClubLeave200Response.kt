/*
 * Carries one required success flag, decoded from JSON via kotlinx.serialization.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Success has no default, so decoding fails if "success" is missing.
 */
@Serializable

data class UserHappyClubLeave200Response (

    @SerialName(value = "success")
    val success: Boolean

)
