package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Response with the avatar URL
 *
 * @param avatarUrl Avatar URL
 */
@Serializable

data class AvatarResponse1 (

    /* Avatar URL */
    @SerialName(value = "avatarUrl")
    val avatarUrl: kotlin.String

)
