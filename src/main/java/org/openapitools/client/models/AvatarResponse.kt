package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 
 *
 * @param avatarUrl Avatar URL
 */
@Serializable

data class AvatarResponse (

    /* Avatar URL */
    @SerialName(value = "avatarUrl")
    val avatarUrl: kotlin.String

)
