package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Модель для добавления/удаления ЮЛ из избранного
 */
@Serializable
data class LegalEntityFavoriteUpdate (

    /* Идентификатор ЮЛ из ЛК */
    @SerialName("LegalEntityId")
    val legalEntityId: String? = null,

    /* True, если добавить в избранное */
    @SerialName("Flag")
    val flag: Boolean? = null

)
