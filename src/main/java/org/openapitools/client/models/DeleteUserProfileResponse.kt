package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Удаление профиля пользователя
 */
@Serializable

data class DeleteUserProfileResponse (

    @SerialName("success")
    val success: Boolean

)
