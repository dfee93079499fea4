package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Запрос выбора профиля пользователя
 *
 * @param legalEntityId ID юр. лица
 */
@Serializable

data class SelectUserProfileRequest (

    @SerialName(value = "LegalEntityId")
    val legalEntityId: kotlin.String? = null

)
